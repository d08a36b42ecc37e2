package hr.telleza.android.jimba.telenor.selfcare.authentication;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

import rs.brarilor.R;

/**
 * Row of the authentication settings list: an optional title over a value with an optional
 * trailing icon, and the action type that a tap on the row starts (-1 for information rows).
 */
final class ListItem extends InflatingItem {

    final String title;

    final String value;

    final int icon;

    final int type;

    ListItem(String title, String value, int icon, int type) {
        this.title = title;
        this.value = value;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public final boolean isEnabled() {
        return type != -1;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.authentication_list_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ListItemViewHolder();
    }
}
