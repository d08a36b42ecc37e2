package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Error callback for AccountDetailsLoader. Its returned flag becomes that loader's handled result.
 */
public interface AccountDetailsErrorHandler {
	
	 /**
     * Method that can handle error produced by a ClientLoader task.
     * Method body need to be implemented by consumer implementing this interface.
     * Method returns true if the error was handled, and false otherwise.
     * 
     * @param e the {@link ClientException} representing the error
     * @return true if error was handled, otherwise false
     */
	boolean handleAccountDetailsError(final ClientException e);

}
