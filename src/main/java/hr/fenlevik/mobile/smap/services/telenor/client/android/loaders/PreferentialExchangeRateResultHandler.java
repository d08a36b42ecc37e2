/*
 * Receives the LimitListTN produced by a successful preferential exchange rate load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitListTN;

public interface PreferentialExchangeRateResultHandler {

    void onResult(LimitListTN result);
}
