/*
 * Puts a MenuItemRow's title and subtitle into the item_menu views; initView looks up both
 * TextViews and must run before bindItem, which reads the passed item rather than the stored row.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Holder for the list menu items
 *
 */
final class MenuItemViewHolder implements ItemViewHolder {

    private TextView titleView;
    private TextView subtitleView;
    final MenuItemRow row;

    MenuItemViewHolder(MenuItemRow row) {
        this.row = row;
    }

    @Override
    public final void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        // Any item other than a MenuItemRow fails this cast.
        MenuItemRow itemRow = (MenuItemRow) item;
        titleView.setText(itemRow.title);
        subtitleView.setText(itemRow.subtitle);
    }
}
