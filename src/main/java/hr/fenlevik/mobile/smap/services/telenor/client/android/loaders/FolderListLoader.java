package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderListResultHolderTN;

/**
 * Loader fragment for one page of folders. Its parameters live in fields, so they survive
 * recreation only through onSaveInstanceState and onCreate.
 */
public final class FolderListLoader extends TaskFragment {
    private String customerNumber;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The task copies the field values when it is created, so a later setParameters call does
        // not change a task that already exists.
        return new FolderListTask(getContext(), this.customerNumber, this.pageSize, this.pageNumber, this.sortOrder, this.sortType);
    }

    public final FolderListLoader setParameters(String customerNumber, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        this.customerNumber = customerNumber;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        // the given sort order and sort type are kept for the task
        this.sortOrder = sortOrder;
        this.sortType = sortType;
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.customerNumber = bundle.getString("customer_number");
            // The stored value must be an Integer or null, as onSaveInstanceState writes it, or this cast
            // fails.
            this.pageSize = (Integer) getNumber(bundle, "page_size");
            this.pageNumber = (Integer) getNumber(bundle, "page_number");
            this.sortOrder = bundle.getString("sort_order");
            this.sortType = bundle.getString("sort_type");
        }
    }

    @Override
    protected final void handleResult(Object result) {
        FolderListResultHolderTN holder = (FolderListResultHolderTN) result;
        FolderListResultHandler handler = (FolderListResultHandler) findInstance("resultHanlder", FolderListResultHandler.class);
        if (handler != null) {
            handler.handleResult(holder);
        }
    }

    @Override
    protected final boolean handleError(ClientException e) {
        FolderListErrorHandler handler = (FolderListErrorHandler) findInstance("errorHandler", FolderListErrorHandler.class);
        if (handler != null) {
            handler.onFolderListError(e);
            return true;
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // These keys must match the ones read in onCreate.
        state.putString("customer_number", this.customerNumber);
        state.putSerializable("page_size", this.pageSize);
        state.putSerializable("page_number", this.pageNumber);
        state.putString("sort_order", this.sortOrder);
        state.putString("sort_type", this.sortType);
    }
}
