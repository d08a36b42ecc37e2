/*
 * Runs a paged product search and passes the ReducedResultHolderTN to a handler found by key.
 * Every filter, paging and sort value is read from the fragment's arguments bundle when the loader
 * is built. The class offers no setter, so whoever creates the fragment must put the values there
 * under the keys read in onCreateLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

import java.util.ArrayList;

public final class ProductSearchRequest extends TaskFragment {

    /**
     * Cached after the first non-null lookup and reused for later results.
     */
    private ProductSearchResultHandler resultHandler;

    private ProductSearchErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(final int id, final Bundle args) {
        // Both lists are read as string array lists; an absent key gives null, which is passed to
        // the task as is.
        final ArrayList<String> statuses = getArguments().getStringArrayList("status");
        final ArrayList<String> kinds = getArguments().getStringArrayList("kind");
        final String name = getArguments().getString("name");
        final String productFamily = getArguments().getString("product_family");
        final String customerNumber = getArguments().getString("customer_number");
        final String preferredClientCulture = getArguments().getString("preferred_client_culture");
        final String channelCode = getArguments().getString("channel_code");
        // The casts expect Integer values under the page keys.
        final Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        final Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        final String sortOrder = getArguments().getString("sort_order");
        final String sortType = getArguments().getString("sort_type");

        return new ProductSearchTask(getContext(), statuses, kinds, name, productFamily, customerNumber, preferredClientCulture, channelCode, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected final void handleResult(final Object result) {
        final ReducedResultHolderTN products = (ReducedResultHolderTN) result;

        if (resultHandler == null) {
            resultHandler = (ProductSearchResultHandler) findInstance("resultHanlder", ProductSearchResultHandler.class);
        }

        if (resultHandler != null) {
            resultHandler.onResult(products);
        }
    }

    @Override
    protected final boolean handleError(final ClientException exception) {
        if (errorHandler == null) {
            errorHandler = (ProductSearchErrorHandler) findInstance("errorHandler", ProductSearchErrorHandler.class);
        }
        // False when no handler is registered; otherwise the handler's own answer.
        return errorHandler != null && errorHandler.onError(exception);
    }
}
