/*
 * Runs a keyed, paged and sorted bill issuer search in the background and reports the outcome to a
 * BillIssuersListListener. onCreateLoader reads the values from the argument bundle and builds a
 * BillIssuersListTask. The outcome returns through handleResult or handleError, whose callbacks
 * come from findInstance and are cached in the fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * The search, paging and sort values are read from the getArguments() bundle at loader creation.
 */
public final class BillIssuersListLoader extends TaskFragment {

    private BillIssuersListListener resultListener;
    private BillIssuersErrorHandler errorListener;

    public BillIssuersListLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        String searchParam = getArguments().getString("search_param");
        String searchType = getArguments().getString("search_type");
        // The value from getNumber is cast to Integer, so the page values must have been stored as
        // Integer. String keys that are absent read as null.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");

        return new BillIssuersListTask(getActivity(), searchParam, searchType, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected void handleResult(Object result) {

        ResultHolderTN resultForUI = (ResultHolderTN) result;

        if (resultListener == null) {
            resultListener = (BillIssuersListListener) findInstance("resultHanlder", BillIssuersListListener.class);
        }

        if (resultListener != null) {
            resultListener.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {

        if (errorListener == null) {
            errorListener = (BillIssuersErrorHandler) findInstance("errorHandler", BillIssuersErrorHandler.class);
        }

        // The error counts as handled only when a handler exists and returns true. With no
        // handler, or with a false answer, false goes back to the caller.
        if (errorListener == null || !errorListener.handleError(exception)) {
            return false;
        } else {
            return true;
        }
    }
}
