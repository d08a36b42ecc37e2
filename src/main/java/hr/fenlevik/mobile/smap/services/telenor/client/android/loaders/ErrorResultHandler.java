/*
 * Error callback; OverdraftLoader returns its boolean from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ErrorResultHandler {

	public boolean handleError(ClientException error);

}
