package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

/**
 * Runs BillCancelTask for the bill id in the getArguments() bundle and asks the result handler to refresh.
 */
public final class BillCancelLoader extends TaskFragment {

    private BillCancelResultHandler resultHandler;
    private BillCancelErrorHandler errorHandler;

    /**
     * bill_id is read only from the getArguments() bundle; when it is absent the task receives null.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String billId = getArguments().getString("bill_id");
        return new BillCancelTask(getActivity(), billId);
    }

    /**
     * The result object is ignored, and success only triggers refresh(). The handler is cached
     * after the first lookup that finds it.
     */
    @Override
    protected final void handleResult(Object result) {
        if (this.resultHandler == null) {
            this.resultHandler = (BillCancelResultHandler) findInstance(
                    "resultHanlder", BillCancelResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.refresh();
        }
    }

    /**
     * Uses handleBillCancelError and returns false when no handler is found.
     */
    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (BillCancelErrorHandler) findInstance("errorHandler",
                    BillCancelErrorHandler.class);
        }

        return this.errorHandler != null && this.errorHandler.handleBillCancelError(exception);
    }

}
