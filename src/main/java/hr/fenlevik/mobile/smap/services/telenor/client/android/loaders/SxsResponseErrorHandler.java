/*
 * Error callback whose boolean SxsResponseLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SxsResponseErrorHandler {
    public boolean handleSxsResponseError(ClientException exception);
}
