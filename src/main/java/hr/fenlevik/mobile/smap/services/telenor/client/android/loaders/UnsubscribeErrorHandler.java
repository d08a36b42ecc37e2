/*
 * Offered a failed unsubscribe; its boolean becomes the loader's handleError answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface UnsubscribeErrorHandler {
    boolean onUnsubscribeError(ClientException error);
}
