/*
 * Decides whether it handles a failed individual profile load's ClientException.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface IndividualProfileErrorHandler {
    boolean handleError(ClientException clientException);
}
