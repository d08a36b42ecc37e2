package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Result callback for AtmListLoader. It receives the holder with the requested ATM page.
 */
public interface AtmListResultHandler {
	
	 /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     * 
     * @param result the processed result of task
     */
	void handleResult(final ResultHolderTN result);
}
