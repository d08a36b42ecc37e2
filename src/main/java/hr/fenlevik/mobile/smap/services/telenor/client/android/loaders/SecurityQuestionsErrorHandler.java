/*
 * Error callback with a method that returns a boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SecurityQuestionsErrorHandler {

	public boolean handleError(ClientException error);

	/**
	 * Delegates to handleError, so implementers only need to write handleError.
	 */
	public default boolean onError( ClientException exception ) {
		return handleError(exception);
	}
}
