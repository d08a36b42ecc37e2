package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the top-up transfer request
 */
public interface TopupErrorHandler {

	/**
	 * Handles exceptions and errors during the top-up transfer request.<BR><BR>The returned value is not used by {@link TopupTransferLoader}.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	public boolean handleTopupError(hr.telleza.android.stub.ClientException exception);

}
