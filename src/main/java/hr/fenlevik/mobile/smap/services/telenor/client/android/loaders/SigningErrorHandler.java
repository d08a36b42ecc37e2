/*
 * Error callback for WorkitemSigningCommand; its return value becomes handleError's result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SigningErrorHandler {
    boolean onError(ClientException error);
}
