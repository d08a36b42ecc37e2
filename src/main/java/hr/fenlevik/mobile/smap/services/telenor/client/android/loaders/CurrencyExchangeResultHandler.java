package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for result handler used for handling result when validating
 * currency exchange.
 * 
 */
public interface CurrencyExchangeResultHandler {

	/**
	 * Method should be implemented to handle result in needed UI thread.
	 * 
	 * @param accountBalance
	 *            response returned from the server
	 */
	public void handleResult(String accountBalance);

}
