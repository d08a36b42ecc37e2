/*
 * Callback that receives a ClientException and returns whether it handled it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface LogoutErrorHandler {

	boolean handleSessionError(ClientException ce);
}
