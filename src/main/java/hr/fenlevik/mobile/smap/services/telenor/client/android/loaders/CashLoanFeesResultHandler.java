/*
 * Receives the fee and interest rates that CashLoanFeesLoader fetched for its product code.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeesIntrestRatesTN;

public interface CashLoanFeesResultHandler {
    void onResult(FeesIntrestRatesTN fessIntrestRatesTN);
}
