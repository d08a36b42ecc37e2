package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Result callback looked up by BillMeLaterLoader under the name "resultHanlder". It receives the
 * command result.
 */
public interface BillMeLaterResultHandler {
	
	 /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     * 
     * @param result the processed result of task
     */
	void handleResult(final CommandResultTN result);

}
