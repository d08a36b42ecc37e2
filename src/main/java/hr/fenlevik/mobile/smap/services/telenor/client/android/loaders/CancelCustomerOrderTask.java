/*
 * Holds four request values on a fragment, creates a CancelCustomerOrderLoader from them, and
 * forwards the outcome to handlers looked up by name. setParameters must run before the loader is
 * created. The values are saved and restored under product_type, workitem_number, reason and
 * customer_id. A ClientException counts as handled only when a CancelCustomerOrderErrorHandler
 * exists and returns true.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelCustomerOrderTask extends TaskFragment {
	private String productType;
	private String workItemNumber;
	private String reason;
	private String customerId;

	/**
	 * Returns this for chaining. Nothing is validated.
	 */
	public final CancelCustomerOrderTask setParameters(String productType, String workItemNumber, String reason, String customerId) {
		this.productType = productType;
		this.workItemNumber = workItemNumber;
		this.reason = reason;
		this.customerId = customerId;
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		return new CancelCustomerOrderLoader(getContext(), productType, workItemNumber, reason, customerId);
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// A null state means a fresh start, so the values from setParameters remain.
		if (state != null) {
			productType = state.getString("product_type");
			workItemNumber = state.getString("workitem_number");
			reason = state.getString("reason");
			customerId = state.getString("customer_id");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		CommandResultTN data = (CommandResultTN) result;
		CancelCustomerOrderResultHandler resultHandler = (CancelCustomerOrderResultHandler) findInstance("resultHanlder", CancelCustomerOrderResultHandler.class);
		// When no handler is found, the result is discarded.
		if (resultHandler != null) {
			resultHandler.onCustomerOrderCancelled(data);
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		CancelCustomerOrderErrorHandler errorHandler = (CancelCustomerOrderErrorHandler) findInstance("errorHandler", CancelCustomerOrderErrorHandler.class);
		return errorHandler != null && errorHandler.onError(result);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Each key written here must match the one read in onCreate.
		super.onSaveInstanceState(outState);
		outState.putString("product_type", productType);
		outState.putString("workitem_number", workItemNumber);
		outState.putString("reason", reason);
		outState.putString("customer_id", customerId);
	}
}
