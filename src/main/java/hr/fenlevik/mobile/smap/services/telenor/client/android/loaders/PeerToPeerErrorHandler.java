package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Error callback looked up by PeerToPeerLoader. That loader ignores the returned flag and always
 * reports the error as unhandled.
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
    public boolean handleError26(ClientException e);
}
