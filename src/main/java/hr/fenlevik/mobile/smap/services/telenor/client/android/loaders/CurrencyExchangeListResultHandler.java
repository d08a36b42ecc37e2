/*
 * Receives the exchange list loader's ResultHolderTN once the request succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CurrencyExchangeListResultHandler {

    void handleResult(ResultHolderTN result);
}
