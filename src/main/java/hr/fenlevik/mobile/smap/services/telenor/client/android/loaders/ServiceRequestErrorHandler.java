/*
 * Error callback whose boolean ServiceRequestLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ServiceRequestErrorHandler {

	public boolean handleError(ClientException error);
}
