package hr.telleza.android.timeout;

/**
 * Listens for timeout event
 */
public interface TimeoutListener {
    /**
     * Callback to notify the listener of the timeout event
     */
    void onTimeout();
}
