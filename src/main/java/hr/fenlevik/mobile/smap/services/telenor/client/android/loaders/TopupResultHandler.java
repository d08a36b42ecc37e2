package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Top-up transfer request result delivery handler.
 *
 */
public interface TopupResultHandler {

	/**
	 * Delivers the top-up transfer result to the implementing class
	 * @param data result
	 */
	void handleResult(String data);

}
