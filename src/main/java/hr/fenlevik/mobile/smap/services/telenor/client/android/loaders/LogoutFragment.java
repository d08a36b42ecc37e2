package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Runs LogoutTask. customerId is held in a field, so it survives recreation only through onSaveInstanceState
 * and onCreate.
 */
public final class LogoutFragment extends TaskFragment {

	/**
	 * Call this before the loader is created. It returns this for chaining.
	 */
	public final LogoutFragment setCustomerId(
			String customerId) {
		this.customerId = customerId;
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new LogoutTask(getContext(), customerId);
	}

	private String customerId;

	@Override
	protected final void handleResult(Object result) {
		// The result carries no data, so the handler is only told that logout finished. The
		// handler is looked up each time.
		LogoutResultHandler resultHandler = (LogoutResultHandler) findInstance(
				"resultHanlder", LogoutResultHandler.class);
		if (resultHandler != null) {
			resultHandler.handleResult();
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		LogoutErrorHandler errorHandler = (LogoutErrorHandler) findInstance(
				"errorHandler", LogoutErrorHandler.class);
		// The error counts as handled whenever a handler is present
		if (errorHandler != null) {
			errorHandler.handleSessionError(ce);
			return true;
		}
		return false;
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		if (state != null) {
			// This key must match the one in onSaveInstanceState. A null state keeps the current customerId.
			customerId = state.getString("customer_id");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putString("customer_id", customerId);
	}
}
