/*
 * Takes the transfer id and source account number from the fragment arguments when the loader is
 * created, so callers must supply them through setArguments beforehand. Results and
 * ClientException outcomes go to handlers looked up under "resultHanlder" and "errorHandler". Each
 * handler is cached in a field once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CancelCrossborderTransferTask extends TaskFragment {
	private CancelCrossborderTransferResultHandler resultHandler;
	private CancelCrossborderTransferErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		String transferId = getArguments().getString("transfer_id");
		String sourceAccountNumber = getArguments().getString("source_account_number");
		return new CancelCrossborderTransferLoader(getContext(), transferId, sourceAccountNumber);
	}

	@Override
	protected final void handleResult(Object result) {
		if (this.resultHandler == null) {
			this.resultHandler = (CancelCrossborderTransferResultHandler) findInstance("resultHanlder", CancelCrossborderTransferResultHandler.class);
		}
		CancelCrossborderTransferResultHandler resultHandler = this.resultHandler;
		if (resultHandler != null) {
			resultHandler.onCrossborderTransferCancelled();
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		if (this.errorHandler == null) {
			this.errorHandler = (CancelCrossborderTransferErrorHandler) findInstance("errorHandler", CancelCrossborderTransferErrorHandler.class);
		}
		CancelCrossborderTransferErrorHandler errorHandler = this.errorHandler;
		// Here the handler's answer decides whether the error counts as handled, unlike
		// CancelCreditTransferTask. A missing handler gives false.
		return errorHandler != null && errorHandler.onError(result);
	}
}
