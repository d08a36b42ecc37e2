package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Receives errors from loading amendment requests. Its return value tells the loader whether the
 * error is handled.
 */
public interface AmendmentRequestsErrorHandler {
	boolean handleError44(ClientException e);
}
