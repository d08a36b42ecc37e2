/*
 * Offered a failed subscription; its boolean becomes BillPresentmentSubscribeLoader's handleError
 * answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SubscribeErrorHandler {
    boolean onError(ClientException error);
}
