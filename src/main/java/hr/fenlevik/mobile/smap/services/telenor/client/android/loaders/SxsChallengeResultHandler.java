package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Receives the challenge string produced by SxsChallengeCall.
 */
public interface SxsChallengeResultHandler {
	
	 /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     * 
     * @param result the processed result of task
     */
	void handleResult(final String result);
}
