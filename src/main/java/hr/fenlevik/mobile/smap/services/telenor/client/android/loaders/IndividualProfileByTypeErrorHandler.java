/*
 * Receives the ClientException when loading a profile by kind and value fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface IndividualProfileByTypeErrorHandler {
    boolean onIndividualProfileError(ClientException clientException);
}
