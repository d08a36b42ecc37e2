package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement this interface to handle asynchronous operation errors.
 */
public interface BillIssuerErrorHandler {

    /**
     * The return value is not consulted by BillIssuerLoader.
     */
    boolean handleError(ClientException exception);
}
