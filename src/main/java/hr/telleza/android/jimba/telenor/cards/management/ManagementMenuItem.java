/*
 * Holds one management menu entry, with its label text and type code, and lets the list adapter
 * inflate the menu item layout and bind it through MenuItemViewHolder; every entry reports itself
 * as enabled.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class ManagementMenuItem extends InflatingItem {

    /**
     * Package-visible so that MenuItemViewHolder can read it when it binds the row.
     */
    String label;
    private int type;
    final ManagementMenuFragment owner;

    public ManagementMenuItem(ManagementMenuFragment owner, String label, int type) {
        this.owner = owner;
        this.label = label;
        this.type = type;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.management_menu_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new MenuItemViewHolder(this);
    }

    public final int getType() {
        return this.type;
    }
}
