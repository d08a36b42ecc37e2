/*
 * Builds a CurrencyExchangeOfferCall from values in the fragment's arguments bundle. It routes the
 * CurrencyExchangeOfferTN result or a ClientException to handlers found through findInstance and
 * kept in fields once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeOfferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class CurrencyExchangeOfferLoader extends hr.telleza.android.stub.TaskFragment {

    /**
     * Values come from getArguments(), not from args, so whoever creates the fragment must have
     * put these keys, and absent keys give null.
     */
    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        String sourceAccountNumber = getArguments().getString("source_account_number");
        String sourceAccountCurrency = getArguments().getString("source_account_currency");
        String destinationAccountNumber = getArguments().getString("destination_account_number");
        String destinationAccountCurrency = getArguments().getString("destination_account_currency");
        CurrencyTN currency = (CurrencyTN)getArguments().getParcelable("currency");

        return new CurrencyExchangeOfferCall(getContext(), sourceAccountNumber, sourceAccountCurrency, destinationAccountNumber, destinationAccountCurrency, currency);
    }

    @Override protected final void handleResult(Object taskResult) {

        // The cast throws ClassCastException if the task produced anything other than a
        // CurrencyExchangeOfferTN, while a null result passes the cast.
        CurrencyExchangeOfferTN result = (CurrencyExchangeOfferTN)taskResult;

        // The handler lookup repeats only until one is found.
        if(resultHandler == null){
            // the callback is optional
            resultHandler = (CurrencyExchangeOfferResultHandler)findInstance("resultHanlder", CurrencyExchangeOfferResultHandler.class);
        }
        if(resultHandler != null){
            resultHandler.handleResult(result);
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        if(errorHandler == null){
            errorHandler = (CurrencyExchangeOfferErrorHandler)findInstance("errorHandler", CurrencyExchangeOfferErrorHandler.class);
        }

        // Returns false when no handler is registered and otherwise the handler's answer.
        return errorHandler != null && errorHandler.handleError(error);
    }

    private CurrencyExchangeOfferResultHandler resultHandler;
    private CurrencyExchangeOfferErrorHandler errorHandler;
}
