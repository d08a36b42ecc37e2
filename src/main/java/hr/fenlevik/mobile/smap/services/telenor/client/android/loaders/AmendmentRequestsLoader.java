/*
 * Fragment that runs an amendment request query for a customer and a product, then passes the
 * outcome to handlers it looks up. A caller sets the query with setArguments, and onCreateLoader
 * turns those fields into an AmendmentRequestsTask. handleResult and handleError pass the outcome
 * on through findInstance lookups keyed "resultHanlder" and "errorHandler". The query is written
 * in onSaveInstanceState and read back in onCreate under matching keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestListTN;

/**
 * Fragment for loading data (account's amendment requests) from server.
 */
public final class AmendmentRequestsLoader extends TaskFragment {

	/**
	 * The query is held in fields, so it survives recreation only through onSaveInstanceState and
	 * onCreate.
	 */
	private String customerNumber;
	private String productNumber;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Built from the fields as they are at creation, so setArguments or the restore in
		// onCreate has to run first; if neither has run, every query value is null.
		return new AmendmentRequestsTask(getContext(), customerNumber, productNumber,
				pageSize, pageNumber, sortOrder, sortType);
	}

	/**
	 * Returns this so it can be chained. It changes only the fields, so a task that was already
	 * created keeps the old query, because the task copied the values in its constructor.
	 */
	public final AmendmentRequestsLoader setArguments(
			final String customerNumber, final String productNumber,
			final Integer pageSize, final Integer pageNumber,
			final String sortOrder, final String sortType) {

		this.customerNumber = customerNumber;
		this.productNumber = productNumber;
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
			this.productNumber = state.getString("product_number");
			// A null paging value is not written, so a missing key restores null.
			this.pageSize = state.containsKey("page_size") ? state.getInt("page_size") : null;
			this.pageNumber = state.containsKey("page_number") ? state.getInt("page_number") : null;
			this.sortOrder = state.getString("sort_order");
			this.sortType = state.getString("sort_type");
		}
	}

	@Override
	protected final void handleResult(final Object result) {
		// Unchecked cast: a result of any other type throws ClassCastException here.
		DepositAmendmentRequestListTN r = (DepositAmendmentRequestListTN) result;
		// The handler is looked up again on every result and not cached; when none is found, the
		// result is dropped.
		AmendmentRequestsResultHandler resultHandler = (AmendmentRequestsResultHandler) findInstance(
				"resultHanlder", AmendmentRequestsResultHandler.class);
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		AmendmentRequestsErrorHandler errorHandler = (AmendmentRequestsErrorHandler) findInstance(
				"errorHandler", AmendmentRequestsErrorHandler.class);
		if (errorHandler != null) {
			// The handler's return value decides whether the error counts as handled.
			return errorHandler.handleError44(e);
		} else {
			// Without a handler, the error is reported as unhandled.
			return false;
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle state) {
		super.onSaveInstanceState(state);
		state.putString("customer_number", this.customerNumber);
		state.putString("product_number", this.productNumber);
		// Guarded because putInt takes a primitive, and unboxing a null Integer would throw a
		// NullPointerException.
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
