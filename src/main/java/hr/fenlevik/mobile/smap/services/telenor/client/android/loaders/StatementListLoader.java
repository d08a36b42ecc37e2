/*
 * Runs a paged statement list query for one account. onCreateLoader reads the account number,
 * years, paging and sorting values from the fragment's arguments into a StatementListQueryCall.
 * The ResultHolderTN result goes to a StatementListResultListener, and a fault goes to a
 * StatementListErrorListener. Each listener is found by findInstance on first use and then cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

public final class StatementListLoader extends TaskFragment {

    private StatementListResultListener resultListener;

    private StatementListErrorListener errorListener;

    @Override
    public final Loader onCreateLoader(final int id, final Bundle args) {

        String accountNumber = getArguments().getString("account_number");

        // Read from the key years; a missing key gives a null list, which is passed on as it is.
        ArrayList<String> year = getArguments().getStringArrayList("years");

        // Cast to Integer, so the value stored under page_size must be an Integer.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");

        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");

        String sortOrder = getArguments().getString("sort_order");

        String sortType = getArguments().getString("sort_type");

        return new StatementListQueryCall(getContext(), accountNumber, year, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected final void handleResult(final Object result) {

        ResultHolderTN response = (ResultHolderTN) result;

        if (resultListener == null)
            resultListener = (StatementListResultListener) findInstance("resultHanlder", StatementListResultListener.class);

        if (resultListener != null)
            resultListener.onResult(response);
    }

    @Override
    protected final boolean handleError(final ClientException fault) {

        if (errorListener == null)
            errorListener = (StatementListErrorListener) findInstance("errorHandler", StatementListErrorListener.class);

        if (errorListener != null)
            return errorListener.onError(fault);

        // With no error listener, the fault stays unhandled.
        return false;
    }

}
