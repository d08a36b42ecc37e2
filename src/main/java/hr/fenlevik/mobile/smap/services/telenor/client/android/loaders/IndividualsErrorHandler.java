/*
 * Receives the ClientException of a failed individuals load and reports whether it was handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface IndividualsErrorHandler {
    boolean onIndividualsError(ClientException clientException);
}
