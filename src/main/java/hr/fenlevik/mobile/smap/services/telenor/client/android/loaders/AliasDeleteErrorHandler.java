package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the alias deletion request
 */
public interface AliasDeleteErrorHandler {

	/**
	 * Handles exceptions and errors during the alias deletion request.<BR><BR>Return <code>true</code> if you want to cancel the default error handling.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return error handling was overriden
	 */
	public boolean handleError(hr.telleza.android.stub.ClientException exception);

}
