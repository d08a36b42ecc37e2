package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement this interface to handle asynchronous operation errors.
 */
public interface TransactionErrorHandler2 {

    /**
     * Return true once the error is fully dealt with here; false leaves it unhandled.
     */
    boolean handleTransactionListError(ClientException exception);
}
