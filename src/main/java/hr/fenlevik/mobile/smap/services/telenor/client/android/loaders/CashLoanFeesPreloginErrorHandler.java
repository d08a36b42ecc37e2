/*
 * Receives a failed prelogin fee lookup; CashLoanFeesPreloginLoader discards the returned boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CashLoanFeesPreloginErrorHandler {
    boolean onCashLoanFeesPreloginError(ClientException error);
}
