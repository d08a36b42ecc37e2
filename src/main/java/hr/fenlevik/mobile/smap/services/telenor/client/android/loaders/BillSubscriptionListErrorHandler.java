package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement to handle the error case
 */
public interface BillSubscriptionListErrorHandler {

    /**
     * Handle the exception
     *
     * @param exception to handle
     */
    boolean onError(ClientException exception);
}
