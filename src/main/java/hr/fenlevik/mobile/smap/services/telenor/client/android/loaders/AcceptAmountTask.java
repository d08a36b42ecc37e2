package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

/**
 * Workitem number and accepted amount live in fields and survive recreation only through the
 * bundle. The amount is stored there as a Parcelable.
 */
public final class AcceptAmountTask extends TaskFragment {

    private String workitemNumber;
    private CurrencyTN acceptedAmount;

    @Override
    public final c_2 onCreateLoader(int i, Bundle bundle) {
        return new AcceptAmountCall(t(), this.workitemNumber, this.acceptedAmount);
    }

    public final AcceptAmountTask withArguments(String key1, CurrencyTN key2) {
        this.workitemNumber = key1;
        this.acceptedAmount = key2;

        return this;
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        if (bundle != null) {
            this.workitemNumber = bundle.getString("workitem_number");
            this.acceptedAmount = (CurrencyTN)bundle.getParcelable("accepted_amount");
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        // The handler is looked up on every result and not cached. Nothing happens without one.
        AcceptAmountResultHandler resultHandler = (AcceptAmountResultHandler)super.findInstance("resultHanlder", AcceptAmountResultHandler.class);
        if (resultHandler != null) {
            resultHandler.handleResult((CommandResultTN)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        AcceptAmountErrorHandler errorHandler = (AcceptAmountErrorHandler)super.findInstance("errorHandler", AcceptAmountErrorHandler.class);

        // Returns false when no handler is registered or when the handler declines the error.
        return (errorHandler != null && errorHandler.handleError(clientException));
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putString("workitem_number", this.workitemNumber);
        bundle.putParcelable("accepted_amount", this.acceptedAmount);
    }
}
