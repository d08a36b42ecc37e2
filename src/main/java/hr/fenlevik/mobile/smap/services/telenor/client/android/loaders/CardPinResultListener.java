package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Gets the String that CardPinChangeLoader casts from the loader result.
 */
public interface CardPinResultListener {

	/**
	 * Invoked when card pin change result is returned
	 */
	void onResult(String  result);
	
}
