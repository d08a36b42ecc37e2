/*
 * Callback for a failed product matching load; its boolean becomes the request's handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ProductMatchingErrorHandler {

	boolean onProductMatchingError(ClientException exception);
}
