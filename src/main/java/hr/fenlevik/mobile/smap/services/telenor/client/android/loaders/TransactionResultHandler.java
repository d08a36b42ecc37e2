package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for result handler used for handling success of bill me later
 * validation.
 * 
 */
public interface TransactionResultHandler {

	/**
	 * Method should be implemented to handle result in needed UI thread.
	 */
	public void onResult();
}
