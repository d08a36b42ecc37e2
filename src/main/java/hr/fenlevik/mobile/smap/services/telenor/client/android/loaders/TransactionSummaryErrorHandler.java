/*
 * Callback for ClientException; TransactionListRequest ignores its boolean return value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TransactionSummaryErrorHandler {
    public boolean onError(ClientException errorArg);
}
