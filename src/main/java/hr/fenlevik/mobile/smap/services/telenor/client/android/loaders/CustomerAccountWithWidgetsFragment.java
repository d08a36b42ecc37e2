/*
 * Reads page size, page number, sort order and sort type from the fragment arguments when the
 * loader is created and builds a CustomerAccountWithWidgetsTask from them. The
 * CustomerAccountWithWidgetsTN result goes to a result handler, and any error goes to an error
 * handler. Each handler is cached after its first non-null findInstance lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountWithWidgetsTN;

public final class CustomerAccountWithWidgetsFragment extends TaskFragment {

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// The values from getNumber are cast to Integer, so the page_size and page_number entries
		// must hold Integer or null. A value of any other type makes the cast throw
		// ClassCastException.
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		return new CustomerAccountWithWidgetsTask(getContext(), pageSize,
				pageNumber, sortOrder, sortType);
	}

	private CustomerAccountWithWidgetsResultHandler resultHandler;

	private CustomerAccountWithWidgetsErrorHandler errorHandler;

	@Override
	protected final void handleResult(Object result) {
		CustomerAccountWithWidgetsTN r = (CustomerAccountWithWidgetsTN) result;
		// A null lookup is not cached, so it is retried on the next result. Until a handler is
		// found, results are dropped.
		if (resultHandler == null) {
			resultHandler = (CustomerAccountWithWidgetsResultHandler) findInstance(
					"resultHanlder",
					CustomerAccountWithWidgetsResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		if (errorHandler == null) {
			errorHandler = (CustomerAccountWithWidgetsErrorHandler) findInstance(
					"errorHandler", CustomerAccountWithWidgetsErrorHandler.class);
		}
		// The handler is only notified; the error is never reported as handled
		if (errorHandler != null)
			errorHandler.handleAccountError(ce);
		return false;
	}
}
