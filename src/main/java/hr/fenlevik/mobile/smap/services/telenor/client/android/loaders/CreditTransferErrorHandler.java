package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Interface for error handler used for handling error when validating credit
 * transfer.
 * 
 */
public interface CreditTransferErrorHandler {

	/**
	 * Method should be implemented to handle error in needed UI thread.
	 * 
	 * @param error
	 *            error returned from the server
	 * @return true if error is handled, false if error is delegated.
	 */
	public boolean onCreditTransferError(ClientException error);
}
