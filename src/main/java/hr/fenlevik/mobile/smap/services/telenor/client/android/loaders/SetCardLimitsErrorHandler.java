/*
 * Error callback used by SetCardLimitsTask when a card limit change fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SetCardLimitsErrorHandler {
	public abstract boolean onError(ClientException ex);
}
