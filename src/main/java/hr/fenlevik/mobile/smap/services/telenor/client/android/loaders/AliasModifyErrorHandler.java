package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the alias modification request
 */
public interface AliasModifyErrorHandler {

	/**
	 * Handles exceptions and errors during the alias modification request.<BR><BR>The returned value is not used; the default error handling always follows.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	public boolean handleAliasModifyError(hr.telleza.android.stub.ClientException exception);

}
