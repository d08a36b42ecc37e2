package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implemented by whatever the error-handler tag resolves to.
 */
public interface QRCodeErrorListener {
    boolean onError(ClientException fault); // Returns true if the error is handled.
}
