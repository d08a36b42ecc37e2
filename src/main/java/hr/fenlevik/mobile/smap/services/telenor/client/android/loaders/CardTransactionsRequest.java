/*
 * Carries a card transactions search in the fragment's argument bundle and builds a
 * CardTransactionsTask from it when the loader is created. The search holds card, direction,
 * types, amount and date ranges, currencies, text, channel, location, paging and sorting.
 * setRequestParams fills the bundle and must run before onCreateLoader, which reads every key back
 * and ignores its own args parameter. A finished load is cast to ResultHolderTN and sent to a
 * CardTransactionsResultHandler. Errors go to a CardTransactionsErrorHandler. Both handlers are
 * resolved through findInstance on first use and cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class CardTransactionsRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String cardNumber = getArguments().getString("card_number");
        String direction = getArguments().getString("direction");
        ArrayList types = getArguments().getStringArrayList("types");
        Double amountFrom = (Double) getNumber(getArguments(), "amount_from");
        Double amountTo = (Double) getNumber(getArguments(), "amount_to");
        // The dates travel as Serializable Calendar objects and are cast back here. A value of
        // another type under these keys would make the cast throw ClassCastException, while a
        // missing key gives null.
        Calendar dateFrom = (Calendar) getArguments().getSerializable("date_from");
        Calendar dateTo = (Calendar) getArguments().getSerializable("date_to");
        ArrayList currencies = getArguments().getStringArrayList("currencies");
        String description = getArguments().getString("description");
        String channel = getArguments().getString("channel");
        // These three are read like the others. After setRequestParams, the bundle holds the values
        // passed for each of them.
        Double latitude = (Double) getNumber(getArguments(), "latitude");
        Double longitude = (Double) getNumber(getArguments(), "longitude");
        Integer radius = (Integer) getNumber(getArguments(), "radius");
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");
        // The eighteen constructor arguments are positional and must follow CardTransactionsTask's
        // parameter order. Swapping two values of the same type, such as amountFrom and amountTo
        // or latitude and longitude, compiles but sends them to the wrong filters.
        return new CardTransactionsTask(getContext(), cardNumber, direction, types, amountFrom, amountTo, dateFrom, dateTo, currencies, description, channel, latitude, longitude, radius, pageSize, pageNumber, sortOrder, sortType);
    }
    
    /**
     * Writes all seventeen values under the keys onCreateLoader reads and returns this for
     * chaining. The bundle from getArguments() must exist before this is called.
     */
    public CardTransactionsRequest setRequestParams(String cardNumber, String direction, ArrayList types, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList currencies, String description, String channel, Double latitude, Double longitude, Integer radius, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        getArguments().putString("card_number", cardNumber);
        getArguments().putString("direction", direction);
        getArguments().putStringArrayList("types", types);
        getArguments().putSerializable("amount_from", amountFrom);
        getArguments().putSerializable("amount_to", amountTo);
        // Each Calendar is stored with putSerializable, matching the getSerializable read in
        // onCreateLoader.
        getArguments().putSerializable("date_from", dateFrom);
        getArguments().putSerializable("date_to", dateTo);
        getArguments().putStringArrayList("currencies", currencies);
        getArguments().putString("description", description);
        getArguments().putString("channel", channel);
        // the location filter is stored as passed
        getArguments().putSerializable("latitude", latitude);
        getArguments().putSerializable("longitude", longitude);
        getArguments().putSerializable("radius", radius);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }
    
    private CardTransactionsResultHandler resultHandler;
    
    private CardTransactionsErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final ResultHolderTN result = ((ResultHolderTN) value);
        // The handler is looked up once under "resultHanlder" and cached. If no handler is found,
        // the result is not delivered and the lookup repeats on the next result.
        if (resultHandler == null) {
            resultHandler = (CardTransactionsResultHandler) findInstance("resultHanlder", CardTransactionsResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (CardTransactionsErrorHandler) findInstance("errorHandler", CardTransactionsErrorHandler.class);
        }
        if (errorHandler != null) {
            // the handler's own answer decides whether the error counts as handled
            return errorHandler.onError9(e);
        }
        // With no error handler found, the error is reported as unhandled.
        return false;
    }
    
    /**
     * Stores the handler key under "resultHanlder", the key that handleResult looks up.
     */
    public CardTransactionsRequest setResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);
        return this;
    }
}
