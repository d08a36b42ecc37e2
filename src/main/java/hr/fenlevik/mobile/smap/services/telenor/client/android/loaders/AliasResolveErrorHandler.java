package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the alias resolution request
 */
public interface AliasResolveErrorHandler {

	/**
	 * Handles exceptions and errors during the alias resolution request.<BR><BR>Return <code>true</code> if you want to cancel the default error handling.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return error handling was overriden
	 */
	public boolean handleAliasResolveError(hr.telleza.android.stub.ClientException exception);

}
