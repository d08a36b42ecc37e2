/*
 * Stores a card reservations query in the fragment's arguments and builds a CardReservationsTask
 * from them when the loader is created. setRequestParams, and optionally setResultHandler, must
 * run before onCreateLoader. onCreateLoader reads each value back from the same bundle keys and
 * ignores its args parameter. A finished load is cast to ResultHolderTN and handed to a
 * CardReservationsResultHandler that is resolved on first use. An error goes to a
 * CardReservationsErrorHandler, whose answer becomes handleError's return value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

public final class CardReservationsRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String cardNumber = getArguments().getString("card_number");
        // Amounts are cast to Double and paging values to Integer, matching the types
        // setRequestParams stored under these keys.
        Double amountFrom = (Double) getNumber(getArguments(), "amount_from");
        Double amountTo = (Double) getNumber(getArguments(), "amount_to");
        ArrayList currencies = getArguments().getStringArrayList("currencies");
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");
        return new CardReservationsTask(getContext(), cardNumber, amountFrom, amountTo, currencies, pageSize, pageNumber, sortOrder, sortType);
    }
    
    public CardReservationsRequest setRequestParams(String cardNumber, Double amountFrom, Double amountTo, ArrayList currencies, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        getArguments().putString("card_number", cardNumber);
        // the amount range is stored as given
        getArguments().putSerializable("amount_from", amountFrom);
        getArguments().putSerializable("amount_to", amountTo);
        getArguments().putStringArrayList("currencies", currencies);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }
    
    private CardReservationsResultHandler resultHandler;
    
    private CardReservationsErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final ResultHolderTN result = ((ResultHolderTN) value);
        // The handler is resolved once and cached. A null lookup leaves the field empty, so this
        // result is dropped and the next result tries the lookup again.
        if (resultHandler == null) {
            resultHandler = (CardReservationsResultHandler) findInstance("resultHanlder", CardReservationsResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (CardReservationsErrorHandler) findInstance("errorHandler", CardReservationsErrorHandler.class);
        }
        // This short-circuits to false when no handler was found, so onError is called only on a
        // non-null handler. Otherwise the handler's answer is returned unchanged.
        return errorHandler != null && errorHandler.onError(e);
    }
    
    /**
     * Writes the handler key under "resultHanlder", the same key handleResult passes to
     * findInstance. Both spellings must stay identical for the handler to be found.
     */
    public CardReservationsRequest setResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);
        return this;
    }
}
