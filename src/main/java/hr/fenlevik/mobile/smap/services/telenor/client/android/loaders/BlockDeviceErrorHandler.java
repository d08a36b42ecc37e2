/*
 * Receives a failed device-block request and answers whether it handled it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface BlockDeviceErrorHandler {
    boolean onError(ClientException error);
}
