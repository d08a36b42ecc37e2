package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement this interface to handle asynchronous operation errors.
 */
public interface TransactionListErrorHandler {

    /**
     * Returning false makes the loader report the error as not handled.
     */
    boolean handleBankTimeError(ClientException exception);
}
