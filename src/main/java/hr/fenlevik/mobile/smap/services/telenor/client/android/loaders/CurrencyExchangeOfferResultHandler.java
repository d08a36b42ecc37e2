/*
 * Receives the CurrencyExchangeOfferTN that the offer loader casts from a successful task.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeOfferTN;

public interface CurrencyExchangeOfferResultHandler {

    void handleResult(CurrencyExchangeOfferTN result);
}
