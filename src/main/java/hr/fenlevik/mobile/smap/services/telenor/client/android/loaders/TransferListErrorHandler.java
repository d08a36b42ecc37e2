package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Error handler interface
 * for the transfer list request
 */
public interface TransferListErrorHandler {

	/**
	 * Handles exceptions and errors during the transfer list request.<BR><BR>The returned value is not used by {@link TransferListLoader}.
	 * @param exception {@link hr.telleza.android.stub.ClientException} 
	 * @return whether the error was handled
	 */
	public boolean handleError(hr.telleza.android.stub.ClientException exception);

}
