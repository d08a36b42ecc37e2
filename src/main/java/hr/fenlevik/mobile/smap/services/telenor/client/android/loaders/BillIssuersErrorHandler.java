package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement this interface to handle asynchronous operation errors.
 */
public interface BillIssuersErrorHandler {

    /**
     * Return true when the error needs no further handling.
     */
    boolean handleError(ClientException clientException);
}
