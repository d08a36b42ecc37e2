package hr.telleza.android.jimba.telenor.myaccounts.items;

/**
 * Row action listener defines just one method for handling the row's clicked action, such as
 * {@link BaseRow#CHANGE_BUTTON}.
 *
 */

public interface RowActionListener {

    /**
     * General-purpose interface method.
     *
     * @param action action type
     */
    void onAction(int action);
}
