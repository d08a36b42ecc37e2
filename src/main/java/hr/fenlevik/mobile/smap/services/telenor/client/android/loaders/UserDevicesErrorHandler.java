/*
 * Callback for ClientException; its boolean return becomes UserDevicesRequest's handleError
 * result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface UserDevicesErrorHandler {
    public boolean onError(ClientException errorArg);
}
