/*
 * Receives the fee and interest rates fetched through CashLoanFeesPreloginLoader's prelogin call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeesIntrestRatesTN;

public interface CashLoanFeesPreloginResultHandler {
    void onCashLoanFeesPreloginResult(FeesIntrestRatesTN fessIntrestRatesTN);
}
