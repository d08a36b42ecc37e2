package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.view.View;

/**
 * Switch click listener that passes the row's stored state to the row's listener.
 *
 */

final class SwitchClickListener implements View.OnClickListener {
    final SwitchRow row;

    /**
     * Required constructor.
     *
     * @param row switch row on which the switch is located
     */
    SwitchClickListener(SwitchRow row) {
        this.row = row;
    }

    /**
     * Notifies the row's {@link CheckedListener} with the row's stored checked state.
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        // Reports the stored checked value, which changes only through toggle. A listener must be
        // set before the switch is clicked.
        row.listener.onToggle(row.checked);
    }
}
