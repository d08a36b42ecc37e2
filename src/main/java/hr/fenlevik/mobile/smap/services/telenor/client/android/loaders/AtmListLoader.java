/*
 * Runs a paged, sorted ATM list request as a task fragment. setListParams writes the ownership
 * type, page size, page number and sort values into the fragment's arguments, and onCreateLoader
 * reads them back into an AtmListCall. Its ResultHolderTN or error is passed to a consumer found
 * through findInstance and kept in a field once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Task fragment running {@link AtmListCall} with the params set through
 * {@link #setListParams(String, Integer, Integer, String, String)}.
 */
public final class AtmListLoader extends TaskFragment {
	
	private AtmListResultHandler resultHandler;
	private AtmListErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		// The key includes a trailing space and must be written identically in setListParams; any
		// other spelling reads back null.
		final String ownershipType = getArguments().getString("ownership_type ");
		// Paging values are stored with putSerializable, so they may be null; they are read back
		// through getNumber and cast to Integer.
		final Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		final Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		final String sortOrder = getArguments().getString("sort_order");
		final String sortType = getArguments().getString("sort_type");
		return new AtmListCall(getContext(), ownershipType, pageSize, pageNumber,
				sortOrder, sortType);
	}
	
	/**
	 * Returns this for chaining. It must run before the loader is created for the values to reach
	 * AtmListCall.
	 */
	public AtmListLoader setListParams(final String ownershipType, final Integer pageSize, final Integer pageNumber,
			final String sortOrder, final String sortType) {
		// Ownership type, paging and sorting values are all stored for the call
		getArguments().putString("ownership_type ", ownershipType);
		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);
		return this;
	}

	@Override
	protected void handleResult(final Object result) {
		final ResultHolderTN data = (ResultHolderTN) result;
		
		if (resultHandler == null) {
			resultHandler = (AtmListResultHandler) findInstance("resultHanlder",
					AtmListResultHandler.class);
		}

		if (resultHandler != null) {
			resultHandler.handleResult(data);
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		if (errorHandler == null) {
			errorHandler = (AtmListErrorHandler) findInstance("errorHandler",
					AtmListErrorHandler.class);
		}

		if (errorHandler != null) {
			// Returns the consumer's own flag; false when none is found.
			return errorHandler.handleError(e);
		}
		
		return false;
	}
}
