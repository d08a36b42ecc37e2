/*
 * Runs the card limits call in the background with the same flow as the card details loader.
 * Arguments written by withArguments are read back in onCreateLoader to build a CardLimitsTask.
 * The outcome is forwarded to a CardLimitsResultHandler or CardLimitsErrorHandler found by key and
 * cached after the first successful lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

/**
 * GetCardLimits background service call
 */
@SuppressWarnings("unused")
public final class CardLimitsLoader extends TaskFragment {

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Keys must match withArguments exactly; absent keys give null for the string and for both
        // lists.
        String cardNumber = getArguments().getString("card_number");
        ArrayList<String> limits = getArguments().getStringArrayList("limits");
        ArrayList<String> currencies = getArguments().getStringArrayList("currencies");
        return new CardLimitsTask(getContext(), cardNumber, limits, currencies);
    }

    public CardLimitsLoader withArguments(String cardNumber, ArrayList limits, ArrayList currencies) {
        getArguments().putString("card_number", cardNumber);
        getArguments().putStringArrayList("limits", limits);
        getArguments().putStringArrayList("currencies", currencies);
        return this;
    }

    private CardLimitsResultHandler resultHandler;

    @Override
    protected void handleResult(Object result) {
        // The cast expects a ResultHolderTN; any other result type throws ClassCastException.
        final ResultHolderTN resultCast = (ResultHolderTN) result;
        if (null == resultHandler) {
            resultHandler = (CardLimitsResultHandler) findInstance("resultHanlder", CardLimitsResultHandler.class);
        }
        if (null != resultHandler) {
            // Delivers through onCardLimitsLoaded, not onResult as the other result handlers here
            // do.
            resultHandler.onCardLimitsLoaded(resultCast);
        }
    }

    private CardLimitsErrorHandler errorHandler;

    @Override
    protected boolean handleError(ClientException exception) {
        if (null == errorHandler) {
            errorHandler = (CardLimitsErrorHandler) findInstance("errorHandler", CardLimitsErrorHandler.class);
        }
        // Returns false without a handler, otherwise whatever onError returns.
        return null != errorHandler && errorHandler.onError(exception);

    }

    public CardLimitsLoader withResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);
        return this;
    }

}
