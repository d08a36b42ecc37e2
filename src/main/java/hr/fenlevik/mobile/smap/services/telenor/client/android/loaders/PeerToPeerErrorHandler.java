package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Error callback looked up by PeerToPeerLoader, which returns the flag as its own.
 */
public interface PeerToPeerErrorHandler {

    /**
     * Method that can handle error produced by a ClientLoader task.
     * Method body need to be implemented by consumer implementing this interface.
     * Method returns true if the error was handled, and false otherwise.
     *
     * @param e the {@link ClientException} representing the error
     * @return true if error was handled, otherwise false
     */
    public boolean handlePeerToPeerPaymentError(ClientException e);
}
