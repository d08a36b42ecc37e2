/*
 * Keeps one work item number on a fragment and hands it to a CancelAccountTerminationLoader when
 * the loader is created. The outcome goes to handlers looked up under "resultHanlder" and
 * "errorHandler". The number is saved and read back under the key "work_item_number", so
 * recreation keeps it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelAccountTerminationTask extends TaskFragment {
	private String workItemNumber;

	public final CancelAccountTerminationTask setWorkItemNumber(String workItemNumber) {
		this.workItemNumber = workItemNumber;
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		return new CancelAccountTerminationLoader(getContext(), workItemNumber);
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// Only a recreated fragment has state. On a fresh start the value from setWorkItemNumber
		// stays.
		if (state != null) {
			workItemNumber = state.getString("work_item_number");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		CommandResultTN data = (CommandResultTN) result;
		CancelAccountTerminationResultHandler resultHandler = (CancelAccountTerminationResultHandler) findInstance("resultHanlder", CancelAccountTerminationResultHandler.class);
		if (resultHandler != null) {
			resultHandler.onAccountTerminationCancelled(data);
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		CancelAccountTerminationErrorHandler errorHandler = (CancelAccountTerminationErrorHandler) findInstance("errorHandler", CancelAccountTerminationErrorHandler.class);
		// Gives false when no handler is found, leaving the error unhandled by this task.
		return errorHandler != null && errorHandler.onError(result);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("work_item_number", workItemNumber);
	}
}
