/*
 * Fragment that runs a BranchListTask with paging and sort values from its arguments bundle. It
 * passes the ReducedResultHolderTN to a ReducedResultListener, or the ClientException to a
 * ReducedErrorHandler, each found by name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public final class ReducedResultLoader extends TaskFragment {
    private ReducedErrorHandler errorHandler;
    /**
     * Both handlers are cached once found; a null field triggers another lookup on the next
     * callback.
     */
    private ReducedResultListener resultHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Reads the keys setParameters writes; page values come back through getNumber and are
        // cast to Integer, matching the Integers stored.
        return new BranchListTask(getContext(), (Integer) getNumber(getArguments(), "page_size"), (Integer) getNumber(getArguments(), "page_number"),
                getArguments().getString("sort_order"), getArguments().getString("sort_type"));
    }

    /**
     * Needs an arguments bundle already set and must run before onCreateLoader. Returns this for
     * chaining.
     */
    public final ReducedResultLoader setParameters(Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        // the given sort order and sort type are stored as given
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }

    @Override
    protected final void handleResult(Object result) {
        ReducedResultHolderTN holder = (ReducedResultHolderTN) result;
        if (this.resultHandler == null) {
            this.resultHandler = (ReducedResultListener) findInstance("resultHanlder", ReducedResultListener.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onReducedResult(holder);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (ReducedErrorHandler) findInstance("errorHandler", ReducedErrorHandler.class);
        }
        // True only when a handler exists and itself reports the error handled.
        return this.errorHandler != null && this.errorHandler.handleError(exception);
    }
}
