package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link ClassificationRequest}
 */
public interface ClassificationErrorHandler {
	/**
	 * Its return value is passed straight back from ClassificationRequest.handleError.
	 */
	boolean handleError(ClientException exc);
}
