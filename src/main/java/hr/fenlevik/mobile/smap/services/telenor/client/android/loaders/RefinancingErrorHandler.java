package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement this interface to handle asynchronous operation errors.
 */
public interface RefinancingErrorHandler {

    /**
     * The return value is not consulted by RefinancingInstallmentsLoader.
     */
    boolean handleError(ClientException exception);
}
