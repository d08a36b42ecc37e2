/*
 * Error callback whose boolean LoginLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ValidateLoginErrorHandler {
    public boolean handleError(ClientException exception);
}
