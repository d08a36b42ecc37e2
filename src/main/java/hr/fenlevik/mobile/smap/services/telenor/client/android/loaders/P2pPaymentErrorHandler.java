/*
 * Error callback whose boolean P2pPaymentLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface P2pPaymentErrorHandler {
    public boolean handleError(ClientException exception);
}
