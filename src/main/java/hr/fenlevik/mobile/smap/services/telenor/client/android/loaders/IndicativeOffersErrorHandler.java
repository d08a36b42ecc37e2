/*
 * Receives the ClientException from a failed indicative offers load and returns a handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface IndicativeOffersErrorHandler {
    boolean handleError(ClientException clientException);
}
