/*
 * Runs a paged, sorted incomes query for one account. setParameters writes the account, status,
 * date range, debtor name, paging and sorting values into the fragment's arguments, and
 * onCreateLoader reads them back into an FcyIncomesQueryCall. The ReducedResultHolderTN result
 * goes to an FcyIncomesResultListener, and faults go to an FcyIncomesErrorListener. Each listener
 * is found through findInstance on first need and then kept in its field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

import java.util.Calendar;

public final class FcyIncomesLoader extends TaskFragment {

    private FcyIncomesResultListener resultListener;

    private FcyIncomesErrorListener errorListener;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {

        String accountNumber = getArguments().getString("account_number");

        String status = getArguments().getString("status");

        Calendar dateFrom = (Calendar) getArguments().getSerializable("date_from");

        Calendar dateTo = (Calendar) getArguments().getSerializable("date_to");

        String debtorName = getArguments().getString("debtor_name");

        // Cast to Integer, matching the Integer that setParameters stores under this key.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");

        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");

        String sortOrder = getArguments().getString("sort_order");

        String sortType = getArguments().getString("sort_type");

        // Values follow FcyIncomesQueryCall's constructor order; status and debtorName are both
        // Strings, so a swap would compile silently.
        return new FcyIncomesQueryCall(getContext(), accountNumber, status, dateFrom, dateTo, debtorName, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected final void handleResult(Object result) {
        // The cast expects the query's result to be a ReducedResultHolderTN; any other type throws
        // ClassCastException.
        ReducedResultHolderTN response = (ReducedResultHolderTN) result;

        if (resultListener == null)
            resultListener = (FcyIncomesResultListener) findInstance("resultHanlder", FcyIncomesResultListener.class);

        if (resultListener != null)
            resultListener.onResult(response);
    }

    @Override
    protected final boolean handleError(ClientException fault) {

        if (errorListener == null)
            errorListener = (FcyIncomesErrorListener) findInstance("errorHandler", FcyIncomesErrorListener.class);

        if (errorListener != null)
            return errorListener.onError(fault);

        // Reached only when no error listener is found, so the fault is reported as unhandled.
        return false;
    }


    /**
     * Writes every value into the parameters bundle that onCreateLoader reads, so the keys here and
     * there must match. Returns this for chaining.
     */
    public FcyIncomesLoader setParameters(String accountNumber, String status, Calendar dateFrom, Calendar dateTo, String debtorName, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        // Calling this again on the same loader replaces every value, with null included.
        getArguments().putString("account_number", accountNumber);
        getArguments().putString("status", status);
        // Calendars go in as Serializable and are read back with getSerializable and a Calendar
        // cast.
        getArguments().putSerializable("date_from", dateFrom);
        getArguments().putSerializable("date_to", dateTo);
        getArguments().putString("debtor_name", debtorName);
        // Stored as Serializable so that onCreateLoader's getNumber can read them back as Integer.
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);

        return this;
    }

}
