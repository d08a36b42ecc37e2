package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Error callback. Its boolean is returned unchanged from SecurityQuestionsLoader.handleError.
 */
public interface SecurityQuestionsErrorHandler {

	public boolean handleError(ClientException error);

}
