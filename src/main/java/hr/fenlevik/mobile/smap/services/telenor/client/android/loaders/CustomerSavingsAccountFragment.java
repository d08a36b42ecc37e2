/*
 * Keeps paging and sorting values in the fragment arguments and turns them into a
 * CustomerSavingsAccountTask when the loader is created. The ArrayList result or the error is
 * delivered to handlers cached after their first non-null findInstance lookup. setParameters must
 * be called before the loader is created, because the task is built from the arguments only then.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CustomerSavingsAccountFragment extends TaskFragment {

	public final CustomerSavingsAccountFragment setParameters(
			Integer pageSize, Integer pageNumber,
			String sortOrder, String sortType) {
		// The Integers are stored as Serializable values and read back through getNumber in
		// onCreateLoader. The keys written here must match the ones read there. A null page size
		// or page number is stored as null.
		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		return new CustomerSavingsAccountTask(getContext(), pageSize,
				pageNumber, sortOrder, sortType);
	}

	private CustomerSavingsAccountResultHandler resultHandler;

	private CustomerSavingsAccountErrorHandler errorHandler;

	@Override
	protected final void handleResult(Object result) {
		ArrayList r = (ArrayList) result;
		// The lookup is cached only once it succeeds. Until then, each result triggers a new
		// lookup and is dropped if none is found.
		if (resultHandler == null) {
			resultHandler = (CustomerSavingsAccountResultHandler) findInstance(
					"resultHanlder",
					CustomerSavingsAccountResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		if (errorHandler == null) {
			errorHandler = (CustomerSavingsAccountErrorHandler) findInstance(
					"errorHandler", CustomerSavingsAccountErrorHandler.class);
		}
		// The error counts as handled whenever a handler is present
		if (errorHandler != null) {
			errorHandler.handleError(ce);
			return true;
		}
		return false;
	}
}
