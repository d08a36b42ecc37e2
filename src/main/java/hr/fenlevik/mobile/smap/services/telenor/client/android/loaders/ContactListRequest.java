/*
 * Stores a contact list query in the fragment's argument bundle and builds a ContactsTask from it
 * when the loader is created. The query holds kinds, usages, a party id, paging and sorting
 * values. setRequestParams must fill the bundle before onCreateLoader, which reads each key back
 * and ignores its args parameter. A finished load is cast to ContactListTN for a
 * ContactListResultHandler, and errors go to a ContactListErrorHandler. withCancelable and
 * setResultHandler add further entries to the same bundle.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactListTN;

import java.util.ArrayList;

public final class ContactListRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // The lists sit under the singular keys "kind" and "usage". setRequestParams writes the
        // same keys, so both places must change together.
        ArrayList kinds = getArguments().getStringArrayList("kind");
        ArrayList usages = getArguments().getStringArrayList("usage");
        String partyId = getArguments().getString("party_id");
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");
        return new ContactsTask(getContext(), kinds, usages, partyId, pageSize, pageNumber, sortOrder, sortType);
    }
    
    public ContactListRequest setRequestParams(ArrayList kinds, ArrayList usages, String partyId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        getArguments().putStringArrayList("kind", kinds);
        getArguments().putStringArrayList("usage", usages);
        getArguments().putString("party_id", partyId);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }
    
    private ContactListResultHandler resultHandler;
    
    private ContactListErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final ContactListTN result = ((ContactListTN) value);
        if (resultHandler == null) {
            // The handler is resolved once through findInstance and cached. With no handler found,
            // the result is dropped.
            resultHandler = (ContactListResultHandler) findInstance("resultHanlder", ContactListResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (ContactListErrorHandler) findInstance("errorHandler", ContactListErrorHandler.class);
        }
        // Returns false when no handler is found.
        return errorHandler != null && errorHandler.onError(e);
    }
    
    public ContactListRequest setResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);
        return this;
    }
    
    /**
     * Puts the flag into the arguments under "cancelable" and returns this for chaining.
     */
    public ContactListRequest withCancelable(boolean value) {
        getArguments().putBoolean("cancelable", value);
        return this;
    }
}
