/*
 * Callback for ClientException whose boolean return becomes TransactionDetailsRequest's
 * handleError result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TransactionDetailsErrorHandler {
    public boolean onTransactionDetailsError(ClientException errorArg);
}
