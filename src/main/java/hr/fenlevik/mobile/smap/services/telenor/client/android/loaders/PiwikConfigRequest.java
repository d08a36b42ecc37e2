/*
 * Loads a configuration list with no parameters and hands it to a handler found by key; the
 * onCreate and onSaveInstanceState overrides only delegate, as there is no state to keep.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.TaskFragment;

import java.util.ArrayList;

public final class PiwikConfigRequest extends TaskFragment {

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new PiwikConfigTask(getContext());
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	protected final void handleResult(Object result) {
		// The raw ArrayList is passed on unchanged; its element type is not checked here.
		ArrayList config = (ArrayList) result;

		PiwikConfigResultHandler handler = (PiwikConfigResultHandler) findInstance("resultHanlder", PiwikConfigResultHandler.class);

		if (handler != null) {
			handler.onResult(config);
		}
	}

	@Override
	protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
		PiwikConfigErrorHandler handler = (PiwikConfigErrorHandler) findInstance("errorHandler", PiwikConfigErrorHandler.class);
		if (handler != null) {
			// The handler's answer decides whether the error counts as handled.
			return handler.onPiwikConfigError(exception);
		}

		return false;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}
}
