package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * A generic error callback with the same shape as the per-operation error handlers.
 */
public interface GenericErrorHandler {

	boolean handleError(ClientException ce);
}
