/*
 * Callback for ClientException; TransferPictureRequest ignores its boolean return value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TransferPictureErrorHandler {
    public boolean onTransferPictureError(ClientException errorArg);
}
