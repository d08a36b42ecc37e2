/*
 * Error callback for CustomerFilesLoader, which ignores the boolean it returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerFilesErrorHandler {
	boolean onCustomerFilesError(ClientException e);
}
