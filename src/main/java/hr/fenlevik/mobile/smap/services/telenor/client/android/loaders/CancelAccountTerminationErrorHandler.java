/*
 * Callback that receives the ClientException from CancelAccountTerminationTask. Returning true
 * reports the error as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public abstract interface CancelAccountTerminationErrorHandler {
	public abstract boolean onError(ClientException exception);
}
