package hr.telleza.android.timeout;

/**
 * Checks if an activity is on top. Used by {@link LoginRedirectAction} in monitoring the chosen activity
 */
public interface TopActivityCheck {
    /**
     * Returns true if an activity is on top
     *
     * @return true if an activity is on top
     */
    boolean isOnTop();
}
