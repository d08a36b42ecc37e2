package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.view.View;

/**
 * Click listener for the icon of a {@link BaseRow#CHANGE_BUTTON} row.
 *
 */

final class RowClickListener implements View.OnClickListener {
    final BaseRow row;

    /**
     * Required constructor.
     *
     * @param row row whose icon was clicked
     */
    RowClickListener(BaseRow row) {
        this.row = row;
    }

    /**
     * Calls the appropriate action, {@link BaseRow#CHANGE_BUTTON}.
     *
     * @param view clicked view
     */
    @Override
    public final void onClick(View view) {
        // Without a listener the click is ignored. Otherwise the listener always receives
        // CHANGE_BUTTON, whichever row the click came from.
        if (row.listener != null) {
            row.listener.onAction(BaseRow.CHANGE_BUTTON);
        }
    }
}
