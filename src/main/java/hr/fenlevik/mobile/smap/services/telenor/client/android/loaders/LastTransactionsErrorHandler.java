/*
 * Receives the ClientException of a failed last transactions load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface LastTransactionsErrorHandler {
    boolean onError(ClientException clientException);
}
