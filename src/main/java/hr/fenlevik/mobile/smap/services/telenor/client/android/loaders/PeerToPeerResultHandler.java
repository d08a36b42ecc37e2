package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Receives the transaction id string produced by the peer-to-peer call.
 */
public interface PeerToPeerResultHandler {

    /**
     * Method that can process the result of a ClientLoader task execution.
     * Method body need to be implemented by consumer implementing this interface.
     *
     * @param transactionId the result returned by the task
     */
    public void handlePeerToPeerPaymentResult(String transactionId);
}
