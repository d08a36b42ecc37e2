/*
 * Callback for a failed product search; its boolean becomes the handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ProductSearchErrorHandler {

	boolean onError(ClientException exception);
}
