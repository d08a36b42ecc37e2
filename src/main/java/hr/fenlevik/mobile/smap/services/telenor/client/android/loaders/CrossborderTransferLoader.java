package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;

public final class CrossborderTransferLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		// Uses the fields set by withTransfer or onCreate. Values left unset arrive as null.
		return new CrossborderDetailsTask(getActivity(), transferId, transferType);
	}

	public CrossborderTransferLoader withTransfer(String transferId, String transferType) {
		this.transferId = transferId;
		this.transferType = transferType;
		return this;
	}

	private String transferId;
	
	private String transferType;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A null bundle keeps the values from withTransfer. A key absent from the bundle resets
		// its field to null.
		if (bundle != null) {
			transferId = bundle.getString("transfer_id");
			transferType = bundle.getString("transfer_type");
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		// Throws ClassCastException for any other result type.
		final PaymentOrderCrossborderTransferTN trnsfer = (PaymentOrderCrossborderTransferTN) result;
		final CrossborderDetailsResultHandler handler = (CrossborderDetailsResultHandler) findInstance("resultHanlder", CrossborderDetailsResultHandler.class);
		if (handler != null) {
			handler.handleResult(trnsfer);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		// Looked up on every error rather than cached.
		final CrossborderDetailsErrorHandler handler = (CrossborderDetailsErrorHandler) findInstance("errorHandler", CrossborderDetailsErrorHandler.class);

		// The handler's own result is ignored; any present handler counts as handling the error.
		if (handler != null) {
			handler.onCrossborderDetailsError(ex);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Writes the same keys onCreate reads. Renaming one side loses that value after
		// restore.
		super.onSaveInstanceState(bundle);
		bundle.putString("transfer_id", transferId);
		bundle.putString("transfer_type", transferType);
	}
	
}
