/*
 * Runs a context menu action on the whole text. It selects everything, passes the item id to
 * onTextContextMenuItem, then moves the cursor back to the start.
 */
package hr.telleza.android.widget;

import android.view.MenuItem;

final class CopyOnlyMenuListener implements MenuItem.OnMenuItemClickListener {

    final CopyOnlyEditText text;

    CopyOnlyMenuListener(CopyOnlyEditText text) {
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        text.setSelection(0, text.getText().length());
        text.onTextContextMenuItem(item.getItemId());
        text.setSelection(0);
        return false;
    }

}
