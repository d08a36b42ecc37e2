/*
 * Forwards a click on a view to an activity's options-menu handler as if the stored menu item had
 * been selected, so a custom action view can act as a tap on that item.
 */
package hr.telleza.android.jimba.telenor.util;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

final class ActivityMenuClickListener implements View.OnClickListener {
    final Activity activity;
    final MenuItem menuItem;

    ActivityMenuClickListener(Activity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }
}
