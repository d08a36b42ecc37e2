/*
 * Callback that receives the ClientException from CancelCreditTransferTask when the cancellation
 * fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public abstract interface CancelCreditTransferErrorHandler {
	public abstract boolean onCreditTransferError(ClientException exception);
}
