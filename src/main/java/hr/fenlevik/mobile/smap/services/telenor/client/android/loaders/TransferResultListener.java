package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Gets the String that BalanceTransferLoader2 casts from the loader result.
 */
public interface TransferResultListener {

	/**
	 * Invoked when balance transfer result is returned
	 */
	void onResult(String  result);
	
}
