package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Gets the String that CommunicationLoader casts from the loader result.
 */
public interface CommunicationResultListener {
	
	/**
	 * Invoked when communication result is returned
	 */
	void onCommunicationInitiated(String communicationResult);
}
