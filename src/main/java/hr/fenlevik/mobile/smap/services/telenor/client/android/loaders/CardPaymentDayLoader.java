/*
 * Changes a card's payment day from a task fragment. The account number and payment day, both
 * Strings, are read from the fragment arguments into a ChangeCardPaymentDayCommand. The outcome
 * goes to a result or error handler that findInstance finds on first use and the fields keep.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CardPaymentDayLoader extends TaskFragment<String> {
    private CardPaymentDayResultHandler resultHandler;
    private CardPaymentDayErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String accountNumber = getArguments().getString("account_number");
        // The payment day stays a String as stored in the arguments; nothing here parses or
        // range-checks it.
        String paymentDay = getArguments().getString("payment_day");
        return new ChangeCardPaymentDayCommand(getContext(), accountNumber, paymentDay);
    }

    @Override
    protected final void handleResult(String result) {
        if (resultHandler == null) {
            resultHandler = (CardPaymentDayResultHandler) findInstance("resultHanlder", CardPaymentDayResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (CardPaymentDayErrorHandler) findInstance("errorHandler", CardPaymentDayErrorHandler.class);
        }
        // No handler means false, so the error is left unhandled.
        return errorHandler != null && errorHandler.handleError(ex);
    }
}
