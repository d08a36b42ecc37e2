package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the alias registration request
 */
public interface AliasRegisterErrorHandler {

	/**
	 * Handles exceptions and errors during the alias registration request.<BR><BR>The returned value is not used; the default error handling always follows.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	public boolean handleError(hr.telleza.android.stub.ClientException exception);

}
