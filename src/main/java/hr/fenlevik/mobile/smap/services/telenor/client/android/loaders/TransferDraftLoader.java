/*
 * Fragment that loads a credit-transfer draft. withTransfer writes the transfer id and type into
 * the arguments bundle, onCreateLoader reads them back to build a CreditDraftDetailsTask, and the
 * PaymentOrderDraftCreditTransferTN result and any error go to handlers found by findInstance and
 * cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;

public final class TransferDraftLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		// Reads back the keys that withTransfer wrote into getArguments(). The key strings here and there
		// must stay identical, or the task gets the wrong values.
		final String transferId = getArguments().getString("transfer_id");
		final String transferType = getArguments().getString("transfer_type");
		return new CreditDraftDetailsTask(getActivity(), transferId, transferType);
	}

	/**
	 * Writes into getArguments(), so arguments must already be set on the fragment; returns this
	 * for chaining.
	 */
	public TransferDraftLoader withTransfer(String transferId, String transferType) {
		getArguments().putString("transfer_id", transferId);
		getArguments().putString("transfer_type", transferType);
		return this;
	}
	
	@Override
	protected void handleResult(Object result) {
		final PaymentOrderDraftCreditTransferTN trnsfer = (PaymentOrderDraftCreditTransferTN) result;
		// Cached after the first lookup that finds one; a null lookup is tried again next time.
		if (resultHandler == null) {
			resultHandler = (DraftResultHandler) findInstance("resultHanlder", DraftResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(trnsfer);
		}
	}

	private DraftResultHandler resultHandler;
	
	@Override
	protected boolean handleError(ClientException ex) {
		if (errorHandler == null) {
			errorHandler = (DraftErrorHandler) findInstance("errorHandler", DraftErrorHandler.class);
		}
		// False when no error handler is found; otherwise the handler's answer.
		return errorHandler != null && errorHandler.handleError(ex);
	}
	
	private DraftErrorHandler errorHandler;
}
