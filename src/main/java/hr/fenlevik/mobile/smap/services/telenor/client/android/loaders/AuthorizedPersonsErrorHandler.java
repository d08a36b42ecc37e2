/*
 * Error callback whose boolean AuthorizedPersonsLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface AuthorizedPersonsErrorHandler {
	boolean handleError(ClientException e);
}
