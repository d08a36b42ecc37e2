/*
 * Callback whose boolean CardBlockTask returns as its own handleError result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CardBlockErrorHandler {
    boolean handleError(ClientException clientException);
}
