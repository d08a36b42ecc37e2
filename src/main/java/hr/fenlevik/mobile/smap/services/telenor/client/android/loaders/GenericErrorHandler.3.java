package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Generic error handler interface
 */
public interface GenericErrorHandler {

	/**
	 * Handles exceptions and errors during requests.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	public boolean handleError(hr.telleza.android.stub.ClientException exception);

}
