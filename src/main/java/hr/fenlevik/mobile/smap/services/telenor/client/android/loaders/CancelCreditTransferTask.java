/*
 * Reads transfer id, source account number and status from the fragment arguments each time a
 * loader is created, so callers must set them with setArguments first. Fragment arguments are kept
 * across recreation, so no state is saved here. Outcomes go to handlers looked up under
 * "resultHanlder" and "errorHandler", and each handler is cached in a field once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CancelCreditTransferTask extends TaskFragment {
	private CancelCreditTransferResultHandler resultHandler;
	private CancelCreditTransferErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		// If getArguments returns null, this line throws NullPointerException, so the task must
		// not start a loader without arguments.
		String transferId = getArguments().getString("transfer_id");
		String sourceAccountNumber = getArguments().getString("source_account_number");
		String status = getArguments().getString("status");
		return new CancelCreditTransferLoader(getContext(), transferId, sourceAccountNumber, status);
	}

	@Override
	protected final void handleResult(Object result) {
		if (this.resultHandler == null) {
			this.resultHandler = (CancelCreditTransferResultHandler) findInstance("resultHanlder", CancelCreditTransferResultHandler.class);
		}
		CancelCreditTransferResultHandler resultHandler = this.resultHandler;
		if (resultHandler != null) {
			resultHandler.onCreditTransferCancelled();
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		if (this.errorHandler == null) {
			this.errorHandler = (CancelCreditTransferErrorHandler) findInstance("errorHandler", CancelCreditTransferErrorHandler.class);
		}
		CancelCreditTransferErrorHandler errorHandler = this.errorHandler;
		if (errorHandler != null) {
			// The error counts as handled whatever the handler returns
			errorHandler.onCreditTransferError(result);
			return true;
		}
		return false;
	}
}
