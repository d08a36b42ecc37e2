package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

/**
 * Result callback for AccountDetailsLoader. It receives the account built from the requested
 * lists.
 */
public interface AccountDetailsResultHandler {
	
	 /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     * 
     * @param account the processed result of task
     */
	void handleResult(final AccountTN account);
}
