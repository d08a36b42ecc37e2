/*
 * Fragment that requests a page of product groups. setParameters stores eight values (codes,
 * culture, channel, paging and sorting) before the loader starts, and onCreateLoader hands them to
 * a ProductGroupsTask in the same order. onSaveInstanceState and onCreate persist them, so a
 * recreated fragment repeats the request for the same page. A ReducedResultHolderExtendedTN result
 * goes to a ProductGroupsListener found by findInstance; errors are always reported as unhandled.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;

final public class ProductGroupsController extends TaskFragment {

	private String productCode;
	private String customerNumber;
	private String clientCulture;
	private String channelCode;
	/**
	 * Boxed Integers, so null is allowed and travels unchanged through saving, restoring and the
	 * task.
	 */
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	@Override
	public final Loader onCreateLoader(int request, Bundle args) {
		return new ProductGroupsTask(getActivity(), productCode, customerNumber,
				clientCulture, channelCode, pageSize, pageNumber, sortOrder,
				sortType);
	}

	/**
	 * Returns this for chaining. For example, passing pageSize 20 and pageNumber 2 makes
	 * onCreateLoader build a task with exactly those values; nothing here validates or clamps
	 * them.
	 */
	public final ProductGroupsController setParameters(
			String productCode, String customerNumber, String clientCulture,
			String channelCode, Integer pageSize, Integer pageNumber,
			String sortOrder, String sortType) {
		this.productCode = productCode;
		this.customerNumber = customerNumber;
		this.clientCulture = clientCulture;
		this.channelCode = channelCode;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
		return this;
	}

	/**
	 * Restores all eight fields when saved state exists. Keys mirror those written in onSaveInstanceState;
	 * clientCulture lives under "preferred_client_culture".
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.productCode = savedInstanceState.getString("product_code");
			this.customerNumber = savedInstanceState
					.getString("customer_number");
			this.clientCulture = savedInstanceState
					.getString("preferred_client_culture");
			this.channelCode = savedInstanceState.getString("channel_code");
			// The page values are written with putSerializable in onSaveInstanceState; the cast assumes the stored
			// value is an Integer and keeps null when none was stored.
			this.pageSize = (Integer) getNumber(savedInstanceState, "page_size");
			this.pageNumber = (Integer) getNumber(savedInstanceState,
					"page_number");
			this.sortOrder = savedInstanceState.getString("sort_order");
			this.sortType = savedInstanceState.getString("sort_type");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		// The cast throws ClassCastException if the loader delivers a non-null value of another
		// type. Without a listener, the result is dropped.
		ReducedResultHolderExtendedTN resultTN = (ReducedResultHolderExtendedTN) result;
		ProductGroupsListener resultHandler = (ProductGroupsListener) findInstance(
				"resultHanlder", ProductGroupsListener.class);
		if (resultHandler != null) {
			resultHandler.onResult(resultTN);
		}
	}

	@Override
	protected final boolean handleError(ClientException ex) {
		findInstance("errorHandler", ProductGroupsErrorHandler.class);
		return false;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("product_code", this.productCode);
		outState.putString("customer_number", this.customerNumber);
		outState.putString("preferred_client_culture", this.clientCulture);
		outState.putString("channel_code", this.channelCode);
		// putSerializable accepts a null Integer, so an absent paging value survives a save and
		// restore as null.
		outState.putSerializable("page_size", this.pageSize);
		outState.putSerializable("page_number", this.pageNumber);
		outState.putString("sort_order", this.sortOrder);
		outState.putString("sort_type", this.sortType);
	}
}
