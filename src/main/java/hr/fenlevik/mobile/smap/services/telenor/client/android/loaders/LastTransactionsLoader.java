/*
 * Fragment that runs a filtered, paged transaction list query. setParameters stores every filter
 * in the arguments bundle, and onCreateLoader reads them back into a LastTransactionsTask. The
 * outcome goes to a TransactionListResultHandler or a LastTransactionsErrorHandler found by name.
 * Because the values live in the arguments bundle rather than in fields, they come back with the
 * fragment's arguments after recreation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class LastTransactionsLoader extends TaskFragment {
    /**
     * Each handler is cached after the first lookup that finds one.
     */
    private LastTransactionsErrorHandler errorHandler;
    private TransactionListResultHandler resultHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Holds the key for the page size, used below like the other literal keys.
        String str = "page_size";
        // Every key must match the one setParameters writes. Numbers come back through getNumber
        // and are cast to the boxed type that was stored: for example, a pageSize of 20 is put as
        // Integer 20 and read back as Integer. A missing skip_details reads as false.
        return new LastTransactionsTask(getContext(), getArguments().getString("account_number"), getArguments().getString("description"), getArguments().getStringArrayList("types"),
                (Double) getNumber(getArguments(), "amount_from"), (Double) getNumber(getArguments(), "amount_to"), (Calendar) getArguments().getSerializable("date_from"),
                (Calendar) getArguments().getSerializable("date_to"), getArguments().getStringArrayList("currency"), getArguments().getString("direction"), getArguments().getString("status"),
                getArguments().getString("beneficiary"), getArguments().getString("related_card_number"), (Double) getNumber(getArguments(), "latitude"),
                (Double) getNumber(getArguments(), "longitude"), (Integer) getNumber(getArguments(), "radius"), getArguments().getString("standing_order_id"),
                (Integer) getNumber(getArguments(), str), (Integer) getNumber(getArguments(), "page_number"), getArguments().getString("sort_order"), getArguments().getString("sort_type"),
                getArguments().getBoolean("skip_details"));
    }

    /**
     * Writes into the existing arguments bundle, so arguments must already be set, and it must be
     * called before the loader is created. Returns this for chaining.
     */
    public final LastTransactionsLoader setParameters(String accountNumber, String description, ArrayList types, Double amountFrom, Double amountTo,
            Calendar dateFrom, Calendar dateTo, ArrayList currency, String direction, String status, String beneficiary, String relatedCardNumber,
            Double latitude, Double longitude, Integer radius, String standingOrderId, Integer pageSize, Integer pageNumber, String sortOrder,
            String sortType, Boolean skipDetails) {
        getArguments().putString("account_number", accountNumber);
        getArguments().putString("description", description);
        // The lists are stored as string array lists, so their elements must be strings.
        getArguments().putStringArrayList("types", types);
        // Boxed numbers and Calendar values are stored as Serializable, which keeps their runtime
        // type for the casts in onCreateLoader.
        getArguments().putSerializable("amount_from", amountFrom);
        getArguments().putSerializable("amount_to", amountTo);
        getArguments().putSerializable("date_from", dateFrom);
        getArguments().putSerializable("date_to", dateTo);
        getArguments().putStringArrayList("currency", currency);
        getArguments().putString("direction", direction);
        getArguments().putString("status", status);
        getArguments().putString("beneficiary", beneficiary);
        getArguments().putString("related_card_number", relatedCardNumber);
        getArguments().putSerializable("latitude", latitude);
        getArguments().putSerializable("longitude", longitude);
        getArguments().putSerializable("radius", radius);
        getArguments().putString("standing_order_id", standingOrderId);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        // Unboxing means a null skipDetails throws NullPointerException, so pass TRUE or FALSE.
        getArguments().putBoolean("skip_details", skipDetails.booleanValue());
        return this;
    }

    @Override
    protected final void handleResult(Object result) {
        TransactionListResponseTN results = (TransactionListResponseTN) result;
        if (this.resultHandler == null) {
            this.resultHandler = (TransactionListResultHandler) findInstance("resultHanlder", TransactionListResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.handleResult(results);
        }
    }

    @Override
    protected final boolean handleError(ClientException clientException) {
        if (this.errorHandler == null) {
            this.errorHandler = (LastTransactionsErrorHandler) findInstance("errorHandler", LastTransactionsErrorHandler.class);
        }
        // With no handler, false is returned; with one, true is returned whatever onError reports.
        if (this.errorHandler == null) {
            return false;
        }
        this.errorHandler.onError(clientException);
        return true;
    }

    /**
     * Stores a name under the same key that handleResult passes to findInstance; once a result
     * handler is cached, no further lookup happens.
     */
    public final LastTransactionsLoader setResultHandlerName(String resultHandlerName) {
        getArguments().putString("resultHanlder", resultHandlerName);
        return this;
    }
}
