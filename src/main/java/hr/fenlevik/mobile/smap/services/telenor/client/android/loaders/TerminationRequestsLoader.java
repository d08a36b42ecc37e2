/*
 * Fragment that loads termination requests for a customer and holds its paged, sorted query in
 * fields set by setArguments. onCreateLoader builds a TerminationRequestsTask from those fields.
 * handleResult and handleError forward the outcome to handlers looked up through findInstance on
 * every call. The query is written in onSaveInstanceState and read back in onCreate under the same
 * keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

/**
 * Fragment for loading data (account's termination requests) from server.
 */
public final class TerminationRequestsLoader extends TaskFragment {

	/**
	 * The query lives in fields, not the argument bundle, so it outlives recreation only through
	 * onSaveInstanceState and onCreate.
	 */
	private String customerNumber;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Reads the fields at creation time; later setArguments calls do not change a task already
		// built, since the task copies the values.
		return new TerminationRequestsTask(getContext(), customerNumber, pageSize,
				pageNumber, sortOrder, sortType);
	}

	public final TerminationRequestsLoader setArguments(
			final String customerNumber, final Integer pageSize,
			final Integer pageNumber, final String sortOrder,
			final String sortType) {

		this.customerNumber = customerNumber;

		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;

		return this;
	}

	@Override
	public final void onCreate(final Bundle state) {
		super.onCreate(state);
		if (state != null) {
			this.customerNumber = state.getString("customer_number");
			// A null page value is not written, so a missing key restores null.
			this.pageSize = state.containsKey("page_size") ? state.getInt("page_size") : null;
			this.pageNumber = state.containsKey("page_number") ? state.getInt("page_number") : null;
			this.sortOrder = state.getString("sort_order");
			this.sortType = state.getString("sort_type");
		}
	}

	@Override
	protected final void handleResult(final Object result) {
		ReducedResultHolderTN r = (ReducedResultHolderTN) result;
		// Not cached: each result repeats the lookup, and with no handler the result is dropped.
		TerminationRequestsResultHandler resultHanlder = (TerminationRequestsResultHandler) findInstance(
				"resultHanlder", TerminationRequestsResultHandler.class);
		if (resultHanlder != null) {
			resultHanlder.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		TerminationRequestsErrorHandler errorHanlder = (TerminationRequestsErrorHandler) findInstance(
				"errorHandler", TerminationRequestsErrorHandler.class);
		if (errorHanlder != null) {
			// Its boolean is ignored; finding a handler always reports the error as handled.
			errorHanlder.handleError45(e);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle state) {
		super.onSaveInstanceState(state);
		state.putString("customer_number", this.customerNumber);
		// Guarded because unboxing a null Integer for putInt would throw a NullPointerException.
		if (this.pageSize != null) {
			state.putInt("page_size", this.pageSize);
		}
		if (this.pageNumber != null) {
			state.putInt("page_number", this.pageNumber);
		}
		state.putString("sort_order", this.sortOrder);
		state.putString("sort_type", this.sortType);
	}
}
