/*
 * Keeps a card list query in the fragment's argument bundle and turns it into a CardListTask when
 * the loader is created. setRequestParams must be called first. onCreateLoader reads every value
 * back from the same bundle keys and ignores its own args parameter. When the task finishes,
 * handleResult casts the value to ResultHolderTN and passes it to a CardListResultHandler.
 * handleError defers to a CardListErrorHandler. Both handlers are resolved on first use and kept
 * in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

public final class CardListRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String kind = getArguments().getString("kind");
        String type = getArguments().getString("type");
        ArrayList limits = getArguments().getStringArrayList("limits");
        ArrayList currencies = getArguments().getStringArrayList("currencies");
        // Both paging values are written with putSerializable in setRequestParams and read back
        // here through getNumber, then cast to Integer.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");
        return new CardListTask(getContext(), kind, type, limits, currencies, pageSize, pageNumber, sortOrder, sortType);
    }
    
    /**
     * Returns this for chaining. The bundle from getArguments() must exist before the call, and
     * each key written here must match the key onCreateLoader reads.
     */
    public CardListRequest setRequestParams(String kind, String type, ArrayList limits, ArrayList currencies, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        // kind, type and the sort values are stored as given
        getArguments().putString("kind", kind);
        getArguments().putString("type", type);
        getArguments().putStringArrayList("limits", limits);
        getArguments().putStringArrayList("currencies", currencies);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }
    
    private CardListResultHandler resultHandler;
    
    private CardListErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final ResultHolderTN result = ((ResultHolderTN) value);
        // The handler is looked up through findInstance under "resultHanlder" only while the field
        // is null, then reused. If the lookup finds nothing, this result is not delivered and the
        // lookup is tried again on the next result.
        if (resultHandler == null) {
            resultHandler = (CardListResultHandler) findInstance("resultHanlder", CardListResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onCardListLoaded(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (CardListErrorHandler) findInstance("errorHandler", CardListErrorHandler.class);
        }
        if (errorHandler != null) {
            // the handler's own answer decides whether the error counts as handled
            return errorHandler.onCardListError(e);
        }
        // With no error handler found, the error is reported as unhandled.
        return false;
    }
}
