package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads its query from the parameters bundle when the loader is created. Listeners are looked up
 * once and then cached.
 */
public final class CommunicationsLoader extends TaskFragment {

    private CommunicationsResultListener resultListener;

    private CommunicationsErrorListener errorListener;

    @Override
    public final Loader createLoader(int id, Bundle args) {

        // Callers must store each value under these exact keys and types. A missing string, list
        // or serializable key gives null.
        Calendar startTime = (Calendar) getParameters().getSerializable("start_time");

        Calendar endTime = (Calendar) getParameters().getSerializable("end_time");

        String contactMedium = getParameters().getString("contact_medium");

        ArrayList<String> status = getParameters().getStringArrayList("status");

        String searchText = getParameters().getString("search_text");

        String customerNumber = getParameters().getString("customer_number");

        ArrayList<String> conversationType = getParameters().getStringArrayList("conversation_type");

        // getNumber's result is cast to Integer, so the page values must be stored as Integer;
        // another Number type throws here.
        Integer pageSize = (Integer) getNumber(getParameters(), "page_size");

        Integer pageNumber = (Integer) getNumber(getParameters(), "page_number");

        String sortOrder = getParameters().getString("sort_order");

        String sortType = getParameters().getString("sort_type");

        return new CommunicationsQueryCall(getContext(), startTime, endTime, contactMedium, status, searchText, customerNumber, conversationType, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected final void handleResult(Object result) {

        ResultHolderTN response = (ResultHolderTN) result;

        // Cached after the first successful lookup, so later results go to this listener even if
        // the tag now resolves elsewhere.
        if (resultListener == null)
            resultListener = (CommunicationsResultListener) findInstance("resultHanlder", CommunicationsResultListener.class);

        if (resultListener != null)
            resultListener.onResult24(response);
    }

    @Override
    protected final boolean handleError(ClientException fault) {

        if (errorListener == null)
            errorListener = (CommunicationsErrorListener) findInstance("errorHandler", CommunicationsErrorListener.class);

        // The listener's answer decides whether the error counts as handled.
        if (errorListener != null)
            return errorListener.onError(fault);

        return false;
    }
}
