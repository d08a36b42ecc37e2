package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.b.c_2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.Calendar;

/**
 * Runs ValidateP2pPaymentTask and passes its outcome to a P2pPaymentResultHandler or
 * P2pPaymentErrorHandler found through findInstance.
 */
public final class P2pPaymentLoader extends TaskFragment {

    private P2pPaymentResultHandler resultHandler;
    private P2pPaymentErrorHandler errorHandler;

    /**
     * Every input is read from the bundle returned by p(), and args is not used. Each key must
     * match the one written in setArguments, or the task gets null for that field.
     */
    @Override
    public final c_2 onCreateLoader(int id, Bundle args) {
        String paymentId = p().getString("id");
        DebtorTN debtor = p().getParcelable("debtor");
        String debtorAccountNumber = p().getString("debtor_account_number");
        String recipientAddress = p().getString("recipient_address");
        String recipientAddressKind = p().getString("recipient_address_kind");
        CurrencyTN amount = p().getParcelable("amount");
        Calendar dueDate = (Calendar) p().getSerializable("due_date");
        String notes = p().getString("notes");
        return new ValidateP2pPaymentTask(t(), paymentId, debtor, debtorAccountNumber, recipientAddress,
                recipientAddressKind, amount, dueDate, notes);
    }

    // The task is always stored as non-cancelable, whatever is passed in.
    public final P2pPaymentLoader setCancelable(boolean cancelable){
        p().putBoolean("cancelable", false);
        return this;
    }

    /**
     * Stores each payment field under the key that onCreateLoader reads back. due_date is stored
     * as a Serializable and cast back to Calendar there.
     */
    public final P2pPaymentLoader setArguments(String _ID, DebtorTN DEBTOR,
                                         String DEBTOR_ACCOUNT_NUMBER, String RECIPIENT_ADDRESS,
                                         String RECIPIENT_ADDRESS_KIND, CurrencyTN AMOUNT,
                                         Calendar DUE_DATE, String NOTES) {
        p().putString("id", _ID);
        p().putParcelable("debtor", DEBTOR);
        p().putString("debtor_account_number", DEBTOR_ACCOUNT_NUMBER);
        p().putString("recipient_address", RECIPIENT_ADDRESS);
        p().putString("recipient_address_kind", RECIPIENT_ADDRESS_KIND);
        p().putParcelable("amount", AMOUNT);
        p().putSerializable("due_date", DUE_DATE);
        p().putString("notes", NOTES);
        return this;
    }

    /**
     * The result object is ignored, and success only triggers refresh(). The handler is cached
     * after the first lookup that finds it, and looked up again while it is still null.
     */
    @Override
    protected final void handleResult(Object result) {
        if (this.resultHandler == null) {
            this.resultHandler = (P2pPaymentResultHandler) findInstance(
                    "resultHanlder", P2pPaymentResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.refresh();
        }
    }

    /**
     * Returns false when no error handler is found; otherwise returns the handler's own answer.
     */
    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (P2pPaymentErrorHandler) findInstance(
                    "errorHandler", P2pPaymentErrorHandler.class);
        }

        return this.errorHandler != null && this.errorHandler.handleError(exception);
    }

}
