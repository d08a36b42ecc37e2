/*
 * Fragment that requests products per group for a customer, culture and channel. setParameters
 * stores the three strings before the loader starts, and onCreateLoader builds a
 * ProductsPerGroupTask from them. onSaveInstanceState and onCreate keep the values across
 * recreation. A successful ReducedResultHolderExtendedTN goes to a ProductsPerGroupListener found
 * by findInstance; errors are always reported as unhandled.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;

final public class ProductsPerGroupController extends TaskFragment {

	private String customerNumber;
	private String clientCulture;
	private String channelCode;

	@Override
	public final Loader onCreateLoader(int request, Bundle args) {
		return new ProductsPerGroupTask(getActivity(), customerNumber,
				clientCulture, channelCode);
	}

	/**
	 * Replaces all three values and returns this for chaining. The values are not checked, so null
	 * strings reach the task.
	 */
	public final ProductsPerGroupController setParameters(
			String customerNumber, String clientCulture, String channelCode) {
		this.customerNumber = customerNumber;
		this.clientCulture = clientCulture;
		this.channelCode = channelCode;
		return this;
	}

	/**
	 * Restores the three fields when saved state exists; keys match those in onSaveInstanceState, with clientCulture
	 * under "preferred_client_culture".
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.customerNumber = savedInstanceState
					.getString("customer_number");
			this.clientCulture = savedInstanceState
					.getString("preferred_client_culture");
			this.channelCode = savedInstanceState.getString("channel_code");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		// The cast fails with ClassCastException if a non-null value of another type arrives.
		// Without a listener, the result is dropped.
		ReducedResultHolderExtendedTN resultTN = (ReducedResultHolderExtendedTN) result;
		ProductsPerGroupListener resultHandler = (ProductsPerGroupListener) findInstance(
				"resultHanlder", ProductsPerGroupListener.class);
		if (resultHandler != null) {
			resultHandler.onResult(resultTN);
		}
	}

	@Override
	protected final boolean handleError(ClientException ex) {
		findInstance("errorHandler", ProductsPerGroupErrorHandler.class);
		return false;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("customer_number", this.customerNumber);
		outState.putString("preferred_client_culture", this.clientCulture);
		outState.putString("channel_code", this.channelCode);
	}
}
