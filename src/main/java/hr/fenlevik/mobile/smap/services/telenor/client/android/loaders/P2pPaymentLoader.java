/*
 * Fragment that runs ValidateP2pPaymentTask with eight values kept in its arguments bundle.
 * setArguments stores the values and onCreateLoader reads them back by the same keys, so the two
 * methods must change together. A successful task result carries no data and only triggers
 * P2pPaymentResultHandler.refresh. A ClientException is offered to P2pPaymentErrorHandler. Both
 * handlers are found through findInstance and cached once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.Calendar;

public final class P2pPaymentLoader extends TaskFragment {

    private P2pPaymentResultHandler resultHandler;
    private P2pPaymentErrorHandler errorHandler;

    /**
     * Every input is read from the bundle returned by getArguments(), and args is not used. Each key must
     * match the one written in setArguments, or the task gets null for that field.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String paymentId = getArguments().getString("id");
        DebtorTN debtor = getArguments().getParcelable("debtor");
        String debtorAccountNumber = getArguments().getString("debtor_account_number");
        String recipientAddress = getArguments().getString("recipient_address");
        String recipientAddressKind = getArguments().getString("recipient_address_kind");
        CurrencyTN amount = getArguments().getParcelable("amount");
        // Stored with putSerializable, so the value comes back as a Serializable and must be cast
        // to Calendar; a missing key yields null.
        Calendar dueDate = (Calendar) getArguments().getSerializable("due_date");
        String notes = getArguments().getString("notes");
        return new ValidateP2pPaymentTask(getActivity(), paymentId, debtor, debtorAccountNumber, recipientAddress,
                recipientAddressKind, amount, dueDate, notes);
    }

    // The task is stored as cancelable or not, as passed in.
    public final P2pPaymentLoader withCancelable(boolean cancelable){
        // Only writes the flag under the cancelable key; onCreateLoader does not pass it to the
        // task.
        getArguments().putBoolean("cancelable", cancelable);
        return this;
    }

    /**
     * Writes each value into the existing arguments bundle and returns this for chaining. Null
     * values are stored as they are and read back as null.
     */
    public final P2pPaymentLoader setArguments(String _ID, DebtorTN DEBTOR,
                                         String DEBTOR_ACCOUNT_NUMBER, String RECIPIENT_ADDRESS,
                                         String RECIPIENT_ADDRESS_KIND, CurrencyTN AMOUNT,
                                         Calendar DUE_DATE, String NOTES) {
        getArguments().putString("id", _ID);
        getArguments().putParcelable("debtor", DEBTOR);
        getArguments().putString("debtor_account_number", DEBTOR_ACCOUNT_NUMBER);
        getArguments().putString("recipient_address", RECIPIENT_ADDRESS);
        getArguments().putString("recipient_address_kind", RECIPIENT_ADDRESS_KIND);
        getArguments().putParcelable("amount", AMOUNT);
        getArguments().putSerializable("due_date", DUE_DATE);
        getArguments().putString("notes", NOTES);
        return this;
    }

    @Override
    protected final void handleResult(Object result) {
        // The cached handler is reused on later results; while findInstance returns null, the
        // lookup repeats on each call.
        if (this.resultHandler == null) {
            this.resultHandler = (P2pPaymentResultHandler) findInstance(
                    "resultHanlder", P2pPaymentResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.refresh();
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (P2pPaymentErrorHandler) findInstance(
                    "errorHandler", P2pPaymentErrorHandler.class);
        }

        // Returns false when no error handler is found, so the error counts as unhandled.
        return this.errorHandler != null && this.errorHandler.handleError(exception);
    }

}
