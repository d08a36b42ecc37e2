package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link SessionRequest}
 */
public interface SessionErrorHandler {

	/**
	 * Its return value becomes SessionRequest.handleError's result.
	 */
	boolean handleError( ClientException exc );
}
