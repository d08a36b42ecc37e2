/*
 * Callback whose boolean CardSerialActionTask returns as its own handleError result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CardSerialActionErrorHandler {
    boolean handleError(ClientException clientException);
}
