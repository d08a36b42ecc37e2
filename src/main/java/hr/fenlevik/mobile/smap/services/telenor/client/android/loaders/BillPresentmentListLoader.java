/*
 * Runs a paged, sorted bill presentment search filtered by a list of statuses and delivers the
 * ResultHolderTN to a BillPresentmentListener. withArguments and withResultHandlerName write into
 * the fragment's argument bundle before the loader exists. onCreateLoader reads the bundle and
 * builds a BillPresentmentListTask. Callbacks come from findInstance and are cached in fields
 * after the first lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

/**
 * Search, status, paging and sort values are read from the getArguments() bundle, where withArguments writes
 * them.
 */
public final class BillPresentmentListLoader extends TaskFragment {

    private BillPresentmentListener resultListener;
    private BillPresentmentErrorHandler errorListener;

    public BillPresentmentListLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        String searchParam = getArguments().getString("search_param");
        String searchType = getArguments().getString("search_type");
        // Read with getStringArrayList, so the statuses must have been stored under "status" as a
        // string list. A missing key gives null.
        ArrayList<String> statuses = getArguments().getStringArrayList("status");
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");

        return new BillPresentmentListTask(getActivity(), searchParam, searchType, statuses, pageSize, pageNumber, sortOrder,
                sortType);
    }

    /**
     * Elements must be Strings: the raw list is stored with putStringArrayList and read back in
     * onCreateLoader as ArrayList<String>.
     */
    public BillPresentmentListLoader withArguments(String searchParam, String searchType,
            ArrayList statuses, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        getArguments().putString("search_param", searchParam);
        getArguments().putString("search_type", searchType);
        getArguments().putStringArrayList("status", statuses);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);

        return this;
    }

    @Override
    protected void handleResult(Object result) {

        ResultHolderTN resultForUI = (ResultHolderTN) result;

        if (resultListener == null) {
            resultListener = (BillPresentmentListener) findInstance("resultHanlder", BillPresentmentListener.class);
        }

        if (resultListener != null) {
            resultListener.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {

        if (errorListener == null) {
            errorListener = (BillPresentmentErrorHandler) findInstance("errorHandler", BillPresentmentErrorHandler.class);
        }

        // Returns true only when a handler is found and that handler itself returns true;
        // otherwise it returns false.
        if (errorListener == null || !errorListener.handleError(exception)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the name under "resultHanlder", the same key that handleResult passes to
     * findInstance. Returns this for chaining, as in
     * loader.withArguments(...).withResultHandlerName(name).
     */
    public BillPresentmentListLoader withResultHandlerName(String resultHandlerName) {

        getArguments().putString("resultHanlder", resultHandlerName);
        return this;
    }
}
