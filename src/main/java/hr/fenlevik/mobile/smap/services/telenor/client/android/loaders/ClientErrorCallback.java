/*
 * Callback that receives a ClientException and answers with a boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ClientErrorCallback {
    boolean handleError(ClientException ex);
}
