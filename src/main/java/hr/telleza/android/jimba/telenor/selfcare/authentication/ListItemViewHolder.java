/*
 * Binds a ListItem to a row: the title and value text, the icon as a right-side drawable, and the
 * title hidden when absent; initView must run before bindItem so the views are found.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;

import rs.brarilor.R;

/**
 * Holder for item views
 */
final class ListItemViewHolder implements hr.telleza.android.adapter.ItemViewHolder {

    TextView titleView;
    TextView valueView;

    @Override
    public final void initView(View root) {
        titleView = root.findViewById(R.id.title);
        valueView = root.findViewById(R.id.value);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        ListItem listItem = (ListItem) item;

        titleView.setText(listItem.title);
        valueView.setText(listItem.value);
        // An icon of 0 sets no drawable, as on the info rows.
        valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, listItem.icon, 0);
        // the label is hidden for items without a title
        titleView.setVisibility(listItem.title == null ? View.GONE : View.VISIBLE);
    }
}
