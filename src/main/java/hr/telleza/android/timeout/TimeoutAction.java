package hr.telleza.android.timeout;

/**
 * Executed when a timeout occurs
 */
public interface TimeoutAction {
    /**
     * Implements the desired action when a timeout occurs
     */
    void onTimeout();
}
