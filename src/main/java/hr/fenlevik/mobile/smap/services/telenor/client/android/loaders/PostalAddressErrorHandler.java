/*
 * Error callback whose true result marks a ClientException as handled; RegisterTelecomNumberTask
 * uses it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface PostalAddressErrorHandler {
	public abstract boolean onError(ClientException ex);

}
