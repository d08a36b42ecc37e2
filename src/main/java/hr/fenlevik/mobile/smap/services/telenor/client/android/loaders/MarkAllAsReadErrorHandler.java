/*
 * Callback that MarkAllAsReadCommand hands a failed request's ClientException to.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface MarkAllAsReadErrorHandler {
    boolean onError(ClientException error);
}
