/*
 * Fragment that loads a cross-border payment order draft by transfer id and type through
 * NonresidentDraftTransferTask. setTransferParams sets both values, onSaveInstanceState stores
 * them under "transfer_id" and "transfer_type", and onCreate restores them, so a recreated
 * fragment asks for the same draft. Results are cast to PaymentOrderDraftCrossborderTransferNewTN
 * for the "resultHanlder" listener. Errors go to the "errorHandler" listener, which is looked up
 * on each call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;

public final class PaymentOrderDraftLoader extends TaskFragment {
	
	/**
	 * Both stay null until setTransferParams is called or onCreate restores them.
	 */
	private String transferId;
	private String transferType;
	
	/*
	 * LOADER
	 */
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// The fields are read when the loader is created, so setTransferParams must be called
		// first.
		return new NonresidentDraftTransferTask(getActivity(), transferId, transferType);
	}

	@Override
	protected boolean handleError(ClientException e) {
		PaymentOrderDraftErrorListener h = (PaymentOrderDraftErrorListener) findInstance("errorHandler",
				PaymentOrderDraftErrorListener.class);
		if (h != null){
			// The listener decides whether the error is handled. With no listener the method
			// returns false.
			return h.onError(e);
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		// The result must be a PaymentOrderDraftCrossborderTransferNewTN, or the cast throws.
		PaymentOrderDraftCrossborderTransferNewTN r = (PaymentOrderDraftCrossborderTransferNewTN) result;
		PaymentOrderDraftResultListener h = (PaymentOrderDraftResultListener) findInstance("resultHanlder",
				PaymentOrderDraftResultListener.class);
		if (h != null){
			h.onResult(r);
		}
	}
	
	/*
	 * VALUE SETTERS
	 */
	
	public PaymentOrderDraftLoader setTransferParams(String transferId,
			String transferType) {
		// Stores both values in fields and returns this for chaining.
		this.transferId = transferId;
		this.transferType = transferType;
		return this;
	}
	
	/*
	 * ON RESTORE/ON SAVE STATE
	 */
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The bundle is null on first creation, so the values from setTransferParams stay.
		if (b != null) {
			transferId = b.getString("transfer_id");
			transferType = b.getString("transfer_type");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// These keys must match the ones read in onCreate. Null values round-trip as null.
		b.putString("transfer_id", transferId);
		b.putString("transfer_type", transferType);
	}
}
