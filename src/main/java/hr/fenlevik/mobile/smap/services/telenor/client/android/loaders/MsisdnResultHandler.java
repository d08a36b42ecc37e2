package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for result handler used for handling result when validating
 * msisdn.
 * 
 */
public interface MsisdnResultHandler {

	/**
	 * Method should be implemented to handle result in needed UI thread.
	 * 
	 * @param accountNumber
	 *            response returned from the server
	 */
	public void onMsisdnValidated(String accountNumber);
}
