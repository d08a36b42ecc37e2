/*
 * Callback for a failed device lookup; returns whether it was handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CurrentUserDeviceErrorHandler {
	public boolean handleError(ClientException airex);
}
