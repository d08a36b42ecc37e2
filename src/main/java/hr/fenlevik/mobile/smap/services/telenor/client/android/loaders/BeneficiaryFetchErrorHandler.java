package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Error callback for BeneficiaryLoader. Its returned flag is ignored, and having a handler is
 * enough for the error to count as handled.
 */
public interface BeneficiaryFetchErrorHandler {

	/**
	 * Method that can handle error produced by a ClientLoader task.
	 * Method body need to be implemented by consumer implementing this interface.
	 * Method returns true if the error was handled, and false otherwise.
	 * 
	 * @param e the {@link ClientException} representing the error
	 * @return true if error was handled, otherwise false
	 */
	boolean onBeneficiaryLoadError(ClientException e);
}
