/*
 * Looks up product info for a customer, culture, channel and product number, keeping the four
 * values in the arguments bundle so they outlast fragment recreation. setParameters stores them,
 * and onCreateLoader turns them into a ProductMatchingTask. The ProductMatchingProductInfoTN or
 * the ClientException goes to handlers that are found by key and then cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;

public final class ProductMatchingRequest extends TaskFragment {

	/**
	 * Held for the life of this fragment instance once found; a failed lookup leaves it null, so
	 * the next call tries again.
	 */
	private ProductMatchingResultHandler resultHandler;

	private ProductMatchingErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		final String customerNumber = getArguments().getString("customer_number");
		final String preferredClientCulture = getArguments().getString("preferred_client_culture");
		final String channelCode = getArguments().getString("channel_code");
		final String productNumber = getArguments().getString("product_number");

		return new ProductMatchingTask(getContext(), customerNumber, preferredClientCulture, channelCode, productNumber);
	}

	/**
	 * Needs an arguments bundle already attached to the fragment, since it writes into
	 * getArguments().
	 */
	public final ProductMatchingRequest setParameters(final String customerNumber, final String preferredClientCulture, final String channelCode, final String productNumber) {
		getArguments().putString("customer_number", customerNumber);
		getArguments().putString("preferred_client_culture", preferredClientCulture);
		getArguments().putString("channel_code", channelCode);
		getArguments().putString("product_number", productNumber);
		return this;
	}

	@Override
	protected final void handleResult(final Object result) {
		final ProductMatchingProductInfoTN productInfo = (ProductMatchingProductInfoTN) result;

		if (resultHandler == null) {
			resultHandler = (ProductMatchingResultHandler)findInstance("resultHanlder", ProductMatchingResultHandler.class);
		}

		if (resultHandler != null) {
			resultHandler.onResult(productInfo);
		}
	}

	@Override
	protected final boolean handleError(final ClientException exception) {
		if (errorHandler == null) {
			errorHandler = (ProductMatchingErrorHandler)findInstance("errorHandler", ProductMatchingErrorHandler.class);
		}

		if (errorHandler != null) {
			// The handler's return value decides whether the error counts as handled; without a
			// handler it is unhandled.
			return errorHandler.onProductMatchingError(exception);
		}

		return false;
	}

	public final ProductMatchingRequest withCancelable(final boolean cancelable) {
		// The flag is stored as given by the caller.
		getArguments().putBoolean("cancelable", cancelable);
		return this;
	}
}
