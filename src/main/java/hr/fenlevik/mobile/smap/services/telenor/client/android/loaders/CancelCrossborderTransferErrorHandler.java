/*
 * Callback for a ClientException from CancelCrossborderTransferTask. Returning true marks the
 * error as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public abstract interface CancelCrossborderTransferErrorHandler {
	public abstract boolean onError(ClientException exception);
}
