package hr.telleza.android.jimba.telenor.common;

/**
 * Listener for dialog actions events.
 */
public interface ActionListener {

    /**
     * Called on dialog action clicked.
     *
     * @param type
     *            The type of action clicked.
     */
    void onAction(int type);
}
