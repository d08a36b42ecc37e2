package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * A generic error callback with the same shape as the per-operation error handlers.
 */
public interface GenericErrorHandler {

	/**
	 * Handles exceptions and errors during requests.
	 * @param ce {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	boolean handleError(ClientException ce);

	/**
	 * Error callback with the same signature as the loader-specific ones.
	 */
	public default boolean onError( ClientException exception ) {
		return handleError(exception);
	}
}
