/*
 * Starts an AcceptLimitModificationCall loader for a work item number and a CurrencyTN amount,
 * then routes the outcome to handlers looked up by name. withArguments stores both values in
 * fields, and onCreateLoader reads them when the loader is built. onSaveInstanceState and onCreate
 * carry the fields across recreation under "workitem_number" and "accepted_amount".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class AcceptAmountTask extends TaskFragment {

    private String workitemNumber;
    private CurrencyTN acceptedAmount;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        return new AcceptLimitModificationCall(getActivity(), this.workitemNumber, this.acceptedAmount);
    }

    /**
     * Must run before the loader is created, because onCreateLoader reads these fields; returns
     * this so calls can be chained.
     */
    public final AcceptAmountTask withArguments(String key1, CurrencyTN key2) {
        this.workitemNumber = key1;
        this.acceptedAmount = key2;

        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is null on first creation, so the withArguments values stay; only a recreated
        // fragment overwrites them from saved state.
        if (bundle != null) {
            this.workitemNumber = bundle.getString("workitem_number");
            this.acceptedAmount = (CurrencyTN)bundle.getParcelable("accepted_amount");
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        CommandResultHandler resultHandler = (CommandResultHandler)super.findInstance("resultHanlder", CommandResultHandler.class);
        if (resultHandler != null) {
            resultHandler.onCommandResult((CommandResultTN)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        GenericErrorHandler errorHandler = (GenericErrorHandler)super.findInstance("errorHandler", GenericErrorHandler.class);

        // True only when a handler is registered and its own handleError returns true; otherwise
        // false.
        return (errorHandler != null && errorHandler.handleError(clientException));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("workitem_number", this.workitemNumber);
        bundle.putParcelable("accepted_amount", this.acceptedAmount);
    }
}
