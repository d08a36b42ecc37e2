package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

/**
 * Search, status, paging and sort values are read from the p() bundle, where withArguments writes
 * them.
 */
public final class BillPresentmentListLoader extends TaskFragment {

    private BillPresentmentListener resultListener;
    private BillPresentmentErrorHandler errorListener;

    public BillPresentmentListLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        String searchParam = p().getString("search_param");
        String searchType = p().getString("search_type");
        // The key is "status", not "statuses", and must match withArguments. If the key is
        // missing, the list is null.
        ArrayList<String> statuses = p().getStringArrayList("status");
        Integer pageSize = (Integer) getNumber(p(), "page_size");
        Integer pageNumber = (Integer) getNumber(p(), "page_number");
        String sortOrder = p().getString("sort_order");
        String sortType = p().getString("sort_type");

        return new BillPresentmentListTask(t(), searchParam, searchType, statuses, pageSize, pageNumber, sortOrder,
                sortType);
    }

    /**
     * The list is raw but is stored as a String list. A non-String element fails when it is read
     * back as ArrayList<String>.
     */
    public BillPresentmentListLoader withArguments(String searchParam, String searchType,
            ArrayList statuses, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        p().putString("search_param", searchParam);
        p().putString("search_type", searchType);
        p().putStringArrayList("status", statuses);
        p().putSerializable("page_size", pageSize);
        p().putSerializable("page_number", pageNumber);
        p().putString("sort_order", sortOrder);
        p().putString("sort_type", sortType);

        return this;
    }

    @Override
    protected void handleResult(Object result) {

        ResultHolderTN resultForUI = (ResultHolderTN) result;

        if (resultListener == null) {
            resultListener = findInstance("resultHanlder", BillPresentmentListener.class);
        }

        if (resultListener != null) {
            resultListener.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {

        if (errorListener == null) {
            errorListener = findInstance("errorHandler", BillPresentmentErrorHandler.class);
        }

        if (errorListener == null || !errorListener.handleError(exception)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes to the same "resultHanlder" key that handleResult passes to findInstance.
     */
    public BillPresentmentListLoader withResultHandlerName(String resultHandlerName) {

        p().putString("resultHanlder", resultHandlerName);
        return this;
    }
}
