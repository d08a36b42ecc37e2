package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for result handler used for handling result when validating otp.
 * 
 */
public interface OtpResultHandler {

	/**
	 * Method should be implemented to handle result in needed UI thread.
	 * 
	 * @param userId
	 *            response returned from the server
	 */
	public void onResult(String userId);
}
