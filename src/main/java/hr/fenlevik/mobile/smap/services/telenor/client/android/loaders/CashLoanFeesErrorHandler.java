/*
 * Receives a failed fee lookup; CashLoanFeesLoader does not use the returned boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CashLoanFeesErrorHandler {
    boolean onError(ClientException error);
}
