/*
 * Fetches refinancing installment details for a transaction, an amount and a status, and passes
 * the RefinansingInstallmentsTN to a RefinancingListener. withArguments sets the fields, and
 * onCreateLoader builds a RefinancingInstallmentsTask from them. handleResult and handleError look
 * up their callbacks through findInstance on every call rather than caching them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RefinansingInstallmentsTN;

/**
 * Unlike the bundle-based loaders, it keeps its query values in fields and carries them across
 * recreation through onSaveInstanceState and onCreate.
 */
public final class RefinancingInstallmentsLoader extends TaskFragment {

    private String transactionId;
    private CurrencyTN amount;
    private String status;

    public RefinancingInstallmentsLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // A field is still unset here if withArguments was never called and no state was restored.
        // Such a field goes to the task as null.
        return new RefinancingInstallmentsTask(getActivity(), transactionId,
                amount, status);
    }

    /**
     * Must run before the loader is created, since onCreateLoader reads these fields. Returns this
     * for chaining.
     */
    public RefinancingInstallmentsLoader withArguments(
            String transactionId, CurrencyTN amount, String status) {

        this.transactionId = transactionId;
        this.amount = amount;
        this.status = status;
        return this;
    }

    @Override
    public void onCreate(Bundle state) {

        super.onCreate(state);

        // Without saved state, the fields keep the values set by withArguments. The keys read here
        // must match those written in onSaveInstanceState.
        if (state != null) {
            transactionId = state.getString("transaction_id");
            amount = state.getParcelable("amount");
            status = state.getString("status");
        }
    }

    @Override
    protected void handleResult(Object result) {

        RefinansingInstallmentsTN resultForUI = (RefinansingInstallmentsTN) result;
        RefinancingListener delegate = (RefinancingListener) findInstance("resultHanlder", RefinancingListener.class);
        if (delegate != null) {
            delegate.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {
        RefinancingErrorHandler handler = (RefinancingErrorHandler) findInstance("errorHandler", RefinancingErrorHandler.class);
        // Any handler that is found counts as handling the error, so true is returned regardless
        // of the handler's own boolean.
        if (handler != null) {
            handler.handleError(exception);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("transaction_id", transactionId);
        // amount is stored with putParcelable, so CurrencyTN has to be Parcelable. onCreate reads
        // it back with getParcelable under the same key.
        outState.putParcelable("amount", amount);
        outState.putString("status", status);
    }
}
