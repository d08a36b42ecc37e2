/*
 * Row for an AboutActivity list that keeps a title and a subtitle, inflates item_menu and creates
 * a MenuItemViewHolder to show them.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * List row with a title and a subtitle shown on the about screen
 *
 */
public final class MenuItemRow extends InflatingItem {

    String title;
    String subtitle;
    final AboutActivity activity;

    public MenuItemRow(AboutActivity activity, String title, String subtitle) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean isEnabled() {
        // Always enabled, so every row can be clicked.
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_menu;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        // Returns a new holder on each call; the holder reads the texts from the item it binds.
        return new MenuItemViewHolder(this);
    }
}
