/*
 * Forwards a click on a view to a fragment's options-menu handler with the stored menu item,
 * letting a custom action view act as a tap on that item.
 */
package hr.telleza.android.jimba.telenor.util;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

final class FragmentMenuClickListener implements View.OnClickListener {
    final Fragment fragment;
    final MenuItem menuItem;

    FragmentMenuClickListener(Fragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        fragment.onOptionsItemSelected(menuItem);
    }
}
