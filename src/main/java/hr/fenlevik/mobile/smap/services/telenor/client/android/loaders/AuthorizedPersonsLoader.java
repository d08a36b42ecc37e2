/*
 * Fragment that loads authorized persons for a customer and an arrangement. It reads its whole
 * query from the fragment's argument bundle each time a loader is created and passes it to an
 * AuthorizedPersonsTask. Results and errors go to handlers found through findInstance. Each
 * handler is kept in a field after the first lookup that finds one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

/**
 * Fragment for loading data (authorized persons for account) from server.
 */
public final class AuthorizedPersonsLoader extends TaskFragment {

	private AuthorizedPersonsResultHandler resultHandler;
	private AuthorizedPersonsErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Needs an argument bundle already set on the fragment; a string key that is missing reads
		// as null.
		String customerNumber = getArguments().getString("customer_number");
		String arrangementNumber = getArguments().getString("arrangement_number");
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		return new AuthorizedPersonsTask(getContext(), customerNumber,
				arrangementNumber, pageSize, pageNumber, sortOrder, sortType);
	}

	@Override
	protected final void handleResult(final Object result) {
		ReducedResultHolderTN r = (ReducedResultHolderTN) result;
		// A failed lookup leaves the field null, so the lookup is tried again on the next result.
		if (resultHandler == null) {
			resultHandler = (AuthorizedPersonsResultHandler) findInstance("resultHanlder",
					AuthorizedPersonsResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		// Cached the same way as the result handler. The handler's boolean becomes the return
		// value.
		if (errorHandler == null) {
			errorHandler = (AuthorizedPersonsErrorHandler) findInstance("errorHandler",
					AuthorizedPersonsErrorHandler.class);
		}
		if (errorHandler != null) {
			return errorHandler.handleError(e);
		} else {
			return false;
		}
	}
}
