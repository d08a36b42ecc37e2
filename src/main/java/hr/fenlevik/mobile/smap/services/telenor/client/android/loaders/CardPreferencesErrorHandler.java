/*
 * Error callback that CardPreferencesLoader notifies when its request fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CardPreferencesErrorHandler {
    boolean handleError(ClientException ex);
}
