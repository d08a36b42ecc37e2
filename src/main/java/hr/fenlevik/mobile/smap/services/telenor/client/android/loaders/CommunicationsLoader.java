/*
 * Builds and runs a communications query: onCreateLoader reads the filter, paging and sorting
 * values from the fragment's arguments and passes them to a CommunicationsQueryCall. The outcome
 * comes back through handleResult or handleError. Results go to a CommunicationsResultListener as
 * a ResultHolderTN, and faults go to a CommunicationsErrorListener. Each listener is found through
 * findInstance on first need and then kept in its field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class CommunicationsLoader extends TaskFragment {

    /**
     * Cached after the first successful lookup. While no listener is found it stays null, and the
     * lookup is tried again on the next result.
     */
    private CommunicationsResultListener resultListener;

    private CommunicationsErrorListener errorListener;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {

        Calendar startTime = (Calendar) getArguments().getSerializable("start_time");

        Calendar endTime = (Calendar) getArguments().getSerializable("end_time");

        String contactMedium = getArguments().getString("contact_medium");

        ArrayList<String> status = getArguments().getStringArrayList("status");

        String searchText = getArguments().getString("search_text");

        String customerNumber = getArguments().getString("customer_number");

        ArrayList<String> conversationType = getArguments().getStringArrayList("conversation_type");

        // Read through getNumber and cast, so a value stored under this key that is not an Integer
        // throws ClassCastException here.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");

        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");

        String sortOrder = getArguments().getString("sort_order");

        String sortType = getArguments().getString("sort_type");

        // Values go in the same order as the CommunicationsQueryCall constructor's parameters, and
        // an absent string key arrives as null.
        return new CommunicationsQueryCall(getContext(), startTime, endTime, contactMedium, status, searchText, customerNumber, conversationType, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected final void handleResult(Object result) {

        ResultHolderTN response = (ResultHolderTN) result;

        if (resultListener == null)
            resultListener = (CommunicationsResultListener) findInstance("resultHanlder", CommunicationsResultListener.class);

        if (resultListener != null)
            resultListener.onResult24(response);
    }

    @Override
    protected final boolean handleError(ClientException fault) {

        if (errorListener == null)
            errorListener = (CommunicationsErrorListener) findInstance("errorHandler", CommunicationsErrorListener.class);

        if (errorListener != null)
            return errorListener.onError(fault);

        // False when no error listener is found, so the fault counts as unhandled.
        return false;
    }
}
