/*
 * Binds a management menu item to its row. initView finds the label view once, and bindItem, which
 * must run after it, writes the given item's label into that view.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class MenuItemViewHolder implements ItemViewHolder {
    private TextView label;
    final ManagementMenuItem menuItem;

    MenuItemViewHolder(ManagementMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void initView(View view) {
        this.label = (TextView) view.findViewById(R.id.label_3);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        // The text comes from the item passed in, not from the menuItem field set in the
        // constructor.
        ManagementMenuItem menuItem = (ManagementMenuItem) item;
        this.label.setText(menuItem.label);
    }
}
