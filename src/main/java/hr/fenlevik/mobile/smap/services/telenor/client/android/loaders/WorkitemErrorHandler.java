/*
 * Error callback for WorkitemOtpCommand; its return value becomes handleError's result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface WorkitemErrorHandler {
    boolean onError(ClientException error);
}
