package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;

/**
 * Receives the card returned by the GetCardDetails call.
 */
public interface CardDetailsResultHandler {

    /**
     * Override to do something with the result
     *
     * @param result of the service call
     */
    void onResult(CardTN result);
}
