package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Interface for error handler used for handling bill me later validation
 * error.
 * 
 */
public interface TransactionErrorHandler {

	/**
	 * Method should be implemented to handle error in needed UI thread.
	 * 
	 * @param e
	 *            error returned from the server
	 * @return true if error is handled, false otherwise.
	 */
	public boolean onBillMeLaterValidationError(ClientException e);
}
