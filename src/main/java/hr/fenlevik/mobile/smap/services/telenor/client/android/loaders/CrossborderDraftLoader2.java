package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;

public final class CrossborderDraftLoader2 extends TaskFragment {

	@Override
	public c_2 onCreateLoader(int id, Bundle bundle) {
		// Uses the fields set by withTransfer or onRestoreState. Values left unset reach the task
		// as null.
		return new CrossborderDraftDetailsTask(t(), transferId, transferType);
	}

	public CrossborderDraftLoader2 withTransfer(String transferId, String transferType) {
		this.transferId = transferId;
		this.transferType = transferType;
		return this;
	}

	private String transferId;
	
	private String transferType;
	
	@Override
	public void onRestoreState(Bundle bundle) {
		super.onRestoreState(bundle);
		// Keys must match those onSaveState writes; a missing key comes back as null. A null
		// bundle keeps the current fields.
		if (bundle != null) {
			transferId = bundle.getString("transfer_id");
			transferType = bundle.getString("transfer_type");
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		final PaymentOrderDraftCrossborderTransferNewTN trnsfer = (PaymentOrderDraftCrossborderTransferNewTN) result;
		// Looked up anew for each result. If no handler is found, the result is dropped.
		final CrossborderDraftResultHandler handler = findInstance("resultHanlder", CrossborderDraftResultHandler.class);
		if (handler != null) {
			handler.handleResult(trnsfer);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		final CrossborderDraftErrorHandler handler = findInstance("errorHandler", CrossborderDraftErrorHandler.class);
		// Without a handler, the error counts as not handled.
		return handler != null && handler.handleError(ex);
	}
	
	@Override
	public void onSaveState(Bundle bundle) {
		super.onSaveState(bundle);
		bundle.putString("transfer_id", transferId);
		bundle.putString("transfer_type", transferType);
	}
	
}
