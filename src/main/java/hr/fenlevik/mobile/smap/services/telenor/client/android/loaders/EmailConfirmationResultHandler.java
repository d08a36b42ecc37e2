package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Called when the confirmation request completes without error. No data is passed.
 */
public interface EmailConfirmationResultHandler {
	
	 /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     */
	void onSuccess();
}
