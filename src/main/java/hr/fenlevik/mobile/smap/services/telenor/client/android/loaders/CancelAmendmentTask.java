/*
 * Stores one work item number, builds a CancelAmendmentLoader from it, and forwards the outcome to
 * handlers looked up under "resultHanlder" and "errorHandler". The number survives recreation
 * under the key "workitem_number".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelAmendmentTask extends TaskFragment {
	private String numberOfWorkitem;

	public final CancelAmendmentTask setWorkItemNumber(String workItemNumber) {
		// The field name differs from the parameter name, but this field is the value
		// onCreateLoader sends and onSaveInstanceState saves.
		numberOfWorkitem = workItemNumber;
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		return new CancelAmendmentLoader(getContext(), numberOfWorkitem);
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		if (state != null) {
			// This key must be the same one onSaveInstanceState writes, or the number comes back
			// null after recreation.
			numberOfWorkitem = state.getString("workitem_number");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		CommandResultTN data = (CommandResultTN) result;
		CancelAmendmentResultHandler resultHandler = (CancelAmendmentResultHandler) findInstance("resultHanlder", CancelAmendmentResultHandler.class);
		if (resultHandler != null) {
			resultHandler.onAmendmentCancelled(data);
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		CancelAmendmentErrorHandler errorHandler = (CancelAmendmentErrorHandler) findInstance("errorHandler", CancelAmendmentErrorHandler.class);
		return errorHandler != null && errorHandler.onError(result);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("workitem_number", numberOfWorkitem);
	}
}
