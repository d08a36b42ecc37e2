/*
 * Callback that receives a ClientException; PagedDateRequest ignores its boolean return.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface PagedDateErrorHandler {
    public boolean onError12(ClientException errorArg);
}
