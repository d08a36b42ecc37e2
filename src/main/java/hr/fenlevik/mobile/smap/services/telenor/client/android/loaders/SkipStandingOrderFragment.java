/*
 * Reads a standing order id and a reference date, both as strings, from the fragment arguments
 * when the loader is created and builds a SkipStandingOrderTask from them. The String result or
 * the error is passed to handlers cached after their first non-null findInstance lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class SkipStandingOrderFragment extends TaskFragment {

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String standingOrderId = getArguments().getString("standing_order_id");
		String referenceDate = getArguments().getString("reference_date");
		return new SkipStandingOrderTask(getContext(), standingOrderId, referenceDate);
	}

	private SkipStandingOrderResultHandler resultHandler;

	private SkipStandingOrderErrorHandler errorHandler;

	@Override
	protected final void handleResult(Object result) {
		// The payload is cast to String, so the task must have produced a String or null.
		String r = (String) result;
		// A null lookup is retried on the next result. Until a handler is found, results are
		// dropped.
		if (resultHandler == null) {
			resultHandler = (SkipStandingOrderResultHandler) findInstance(
					"resultHanlder", SkipStandingOrderResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		if (errorHandler == null) {
			errorHandler = (SkipStandingOrderErrorHandler) findInstance(
					"errorHandler", SkipStandingOrderErrorHandler.class);
		}
		// The error counts as handled whenever a handler is present
		if (errorHandler != null) {
			errorHandler.handleStandingOrderError(ce);
			return true;
		}
		return false;
	}
}
