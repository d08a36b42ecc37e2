/*
 * Decides whether it handles a ClientException from a failed reduced result load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ReducedErrorHandler {
    boolean handleError(ClientException clientException);
}
