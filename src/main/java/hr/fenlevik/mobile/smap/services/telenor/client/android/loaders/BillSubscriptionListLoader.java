/*
 * Runs the bill subscription list search in the background. withSearch writes seven search values
 * into the fragment arguments, and onCreateLoader reads them back under the same keys to build a
 * BillSubscriptionListTask. The task's outcome comes back through handleResult or handleError.
 * Each finds a callback under the name stored with withResultHandler or withErrorHandler and
 * forwards the outcome to it. Each callback is cached in a field after its first successful
 * lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class BillSubscriptionListLoader extends TaskFragment {

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Every key read here must match the one written by withSearch. For the string and list
        // values, a missing key yields null, which is passed to the task unchanged.
        String searchParam = getArguments().getString("search_param");
        String searchType = getArguments().getString("search_type");
        ArrayList<String> status = getArguments().getStringArrayList("status");
        // The casts expect an Integer, matching the Integer values that withSearch stores with
        // putSerializable.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");
        return new BillSubscriptionListTask(getContext(), searchParam,
                searchType, status,
                pageSize,
                pageNumber,
                sortOrder,
                sortType);
    }

    /**
     * Must be called before the loader is created, since onCreateLoader only reads arguments. It
     * needs getArguments() to return an existing bundle, and it returns this for chaining.
     */
    public BillSubscriptionListLoader withSearch(String searchParam,
                                                 String searchType,
                                                 ArrayList status,
                                                 Integer pageSize,
                                                 Integer pageNumber,
                                                 String sortOrder,
                                                 String sortType) {
        getArguments().putString("search_param", searchParam);
        getArguments().putString("search_type", searchType);
        getArguments().putStringArrayList("status", status);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }

    /**
     * Cached after the first lookup that finds a handler; once it is set, this instance does not
     * read a later withResultHandler value.
     */
    private BillSubscriptionResultHandler resultHandler;

    /**
     * Implement to to something with the response
     *
     * @param result result
     */
    @Override
    protected void handleResult(Object result) {
        final ReducedResultHolderTN resultCast = (ReducedResultHolderTN) result;
        if (null == resultHandler) {
            // The key string must match exactly the one written by withResultHandler.
            resultHandler = (BillSubscriptionResultHandler) findInstance("resultHanlder", BillSubscriptionResultHandler.class);
        }
        if (null != resultHandler) {
            resultHandler.onResult(resultCast);
        }
    }

    private BillSubscriptionListErrorHandler errorHandler;

    /**
     * Implement to to handle the error case
     *
     * @param exception occurred
     */
    @Override
    protected boolean handleError(ClientException exception) {
        if (null == errorHandler) {
            errorHandler = (BillSubscriptionListErrorHandler) findInstance("errorHandler", BillSubscriptionListErrorHandler.class);
        }
        if (null != errorHandler) {
            // The handler's own boolean decides whether the error is reported as handled.
            return errorHandler.onError(exception);
        } else {
            return false;
        }
    }

    public BillSubscriptionListLoader withResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);
        return this;
    }

    public BillSubscriptionListLoader withErrorHandler(String handler) {
        getArguments().putString("errorHandler", handler);
        return this;
    }
}
