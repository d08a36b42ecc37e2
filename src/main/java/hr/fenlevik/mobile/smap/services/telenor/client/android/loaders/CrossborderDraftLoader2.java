/*
 * Fragment that loads a cross-border draft through CrossborderDraftDetailsTask. withTransfer sets
 * the transfer id and type, onSaveInstanceState and onCreate keep them across recreation, and
 * onCreateLoader passes them to the task. A successful result is cast to
 * PaymentOrderDraftCrossborderTransferNewTN and given to a CrossborderDraftResultHandler found by
 * findInstance; errors go to a CrossborderDraftErrorHandler.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;

public final class CrossborderDraftLoader2 extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		// Uses the fields set by withTransfer or onCreate. Values left unset reach the task
		// as null.
		return new CrossborderDraftDetailsTask(getActivity(), transferId, transferType);
	}

	/**
	 * Returns this for chaining; the task copies the fields when it is built, so later calls do
	 * not change a task already created.
	 */
	public CrossborderDraftLoader2 withTransfer(String transferId, String transferType) {
		this.transferId = transferId;
		this.transferType = transferType;
		return this;
	}

	private String transferId;
	
	private String transferType;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Keys must match those onSaveInstanceState writes; a missing key comes back as null. A null
		// bundle keeps the current fields.
		if (bundle != null) {
			transferId = bundle.getString("transfer_id");
			transferType = bundle.getString("transfer_type");
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		final PaymentOrderDraftCrossborderTransferNewTN trnsfer = (PaymentOrderDraftCrossborderTransferNewTN) result;
		final CrossborderDraftResultHandler handler = (CrossborderDraftResultHandler) findInstance("resultHanlder", CrossborderDraftResultHandler.class);
		if (handler != null) {
			handler.handleResult(trnsfer);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		final CrossborderDraftErrorHandler handler = (CrossborderDraftErrorHandler) findInstance("errorHandler", CrossborderDraftErrorHandler.class);
		// With no handler found this returns false; otherwise the handler's answer decides.
		return handler != null && handler.handleError(ex);
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putString("transfer_id", transferId);
		bundle.putString("transfer_type", transferType);
	}
	
}
