/*
 * Fragment that loads customer files from a repository path. It reads its query from the argument
 * bundle each time a loader is created and passes the query to a CustomerFilesTask. Results and
 * errors go to handlers found through findInstance. Each handler is cached in a field after the
 * first lookup that finds one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemResultHolderTN;

/**
 * Fragment for loading data (customer files) from server.
 */
public final class CustomerFilesLoader extends TaskFragment {

	private CustomerFilesResultHandler resultHandler;
	private CustomerFilesErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		String repositoryId = getArguments().getString("repository_id");
		String folderKind = getArguments().getString("folder_kind");
		String typeId = getArguments().getString("type_id");
		String path = getArguments().getString("path");
		// getBoolean gives false when the key is absent, so the flag passed on is false, never
		// null.
		Boolean includeSubFolders = getArguments().getBoolean("include_subfolders");
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		return new CustomerFilesTask(getContext(), repositoryId, folderKind, typeId,
				path, includeSubFolders, pageSize, pageNumber, sortOrder,
				sortType);
	}

	@Override
	protected final void handleResult(final Object result) {
		ContentItemResultHolderTN r = (ContentItemResultHolderTN) result;
		// A failed lookup leaves the field null, so the next result tries the lookup again.
		if (resultHandler == null) {
			resultHandler = (CustomerFilesResultHandler) findInstance("resultHanlder",
					CustomerFilesResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		if (errorHandler == null) {
			errorHandler = (CustomerFilesErrorHandler) findInstance("errorHandler",
					CustomerFilesErrorHandler.class);
		}
		if (errorHandler != null) {
			// The handler's boolean is discarded: whenever a handler is present, the error is
			// reported as handled.
			errorHandler.onCustomerFilesError(e);
			return true;
		} else {
			return false;
		}
	}
}
