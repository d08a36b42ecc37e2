/*
 * Requests a change to a card's repayment amount. onCreateLoader reads the account number, minimal
 * desired payment, currency and revolving percent from the fragment arguments and builds a
 * ChangeCardPaymentAmountCommand. The String result and any ClientException go to handlers that
 * findInstance locates, and the fields cache them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CardPaymentAmountLoader extends TaskFragment<String> {
    private CardPaymentAmountResultHandler resultHandler;
    private CardPaymentAmountErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        String accountNumber = getArguments().getString("account_number");
        // getNumber's return is cast to Double, so the value stored under this key must be a
        // Double or null; any other type throws ClassCastException here.
        Double minimalRepayment = (Double) getNumber(getArguments(), "minimal_desired_payment");
        String currency = getArguments().getString("currency");
        // The same Double cast rule applies to "revolving_percent".
        Double revolvingPercent = (Double) getNumber(getArguments(), "revolving_percent");
        return new ChangeCardPaymentAmountCommand(getContext(), accountNumber, minimalRepayment, currency, revolvingPercent);
    }

    @Override
    protected final void handleResult(String result) {
        if (resultHandler == null) {
            resultHandler = (CardPaymentAmountResultHandler) findInstance("resultHanlder", CardPaymentAmountResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.handleResult(result);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (errorHandler == null) {
            errorHandler = (CardPaymentAmountErrorHandler) findInstance("errorHandler", CardPaymentAmountErrorHandler.class);
        }
        // Returns false when no handler is found, otherwise whatever the handler answers.
        return errorHandler != null && errorHandler.handleError(ex);
    }
}
