/*
 * Loads a page of public beneficiaries and passes the ResultHolderTN to a handler found by key.
 * setParameters puts the parameters into the arguments bundle, which the framework keeps across
 * recreation. onCreateLoader reads them back when it builds the PublicBeneficiariesTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class PublicBeneficiariesRequest extends TaskFragment {

	/**
	 * Cached after the first non-null lookup, so later results skip findInstance.
	 */
	private PublicBeneficiariesResultHandler resultHandler;

	private PublicBeneficiariesErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		final String searchParam = getArguments().getString("search_param");
		final String searchType = getArguments().getString("search_type");
		// The casts expect the Integers stored by setParameters.
		final Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		final Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		final String sortOrder = getArguments().getString("sort_order");
		final String sortType = getArguments().getString("sort_type");

		return new PublicBeneficiariesTask(getContext(), searchParam, searchType, pageSize, pageNumber, sortOrder, sortType);
	}

	/**
	 * Requires an arguments bundle already on the fragment, because it writes straight into
	 * getArguments().
	 */
	public final PublicBeneficiariesRequest setParameters(final String searchParam, final String searchType, final Integer pageSize, final Integer pageNumber, final String sortOrder, final String sortType) {
		getArguments().putString("search_param", searchParam);
		getArguments().putString("search_type", searchType);
		// putSerializable lets a null page value be stored, which putInt would not allow.
		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);
		return this;
	}

	@Override
	protected final void handleResult(final Object result) {
		final ResultHolderTN beneficiaries = (ResultHolderTN) result;

		if (resultHandler == null) {
			resultHandler = (PublicBeneficiariesResultHandler)findInstance("resultHanlder", PublicBeneficiariesResultHandler.class);
		}

		// Without a handler the result is dropped.
		if (resultHandler != null) {
			resultHandler.onPublicBeneficiariesLoaded(beneficiaries);
		}
	}

	@Override
	protected final boolean handleError(final ClientException exception) {
		// The error handler is only looked up; errors are never reported as handled.
		if (errorHandler == null) {
			errorHandler = (PublicBeneficiariesErrorHandler)findInstance("errorHandler", PublicBeneficiariesErrorHandler.class);
		}

		return false;
	}
}
