/*
 * Receives the IndicativeOffersTN produced when an indicative offers load succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndicativeOffersTN;

public interface IndicativeOffersResultHandler {
    void handleResult(IndicativeOffersTN indicativeOffersTN);
}
