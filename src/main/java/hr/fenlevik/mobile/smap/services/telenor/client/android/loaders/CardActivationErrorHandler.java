/*
 * Callback whose boolean CardActivationTask returns from its own handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CardActivationErrorHandler {
    boolean handleError(ClientException clientException);
}
