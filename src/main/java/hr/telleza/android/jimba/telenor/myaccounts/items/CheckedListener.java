package hr.telleza.android.jimba.telenor.myaccounts.items;

/**
 * Defines the callback for a switch row.
 *
 */

public interface CheckedListener {

    /**
     * Called when the switch of the row is clicked.
     *
     * @param clicked the row's stored checked state
     */
    void onToggle(boolean clicked);
}
