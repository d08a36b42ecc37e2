package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for result handler used for handling result when validating
 * credit transfer.
 * 
 */
public interface CreditTransferResultHandler {

	/**
	 * Method should be implemented to handle result in needed UI thread.
	 */
	public void onResult();
}
