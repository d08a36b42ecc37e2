/*
 * Holds one row of ATM details, which is an icon resource, a title and a subtitle, as an
 * InflatingItem. The row uses a fixed layout and reports itself as not enabled.
 * AtmDetailsViewHolder reads the three package-private fields when it fills the row.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

import rs.brarilor.R;

public final class AtmDetailsListItem extends InflatingItem {

    final AtmListDetailsActivity activity;
    int iconRes;
    String title;
    String subtitle;

    public AtmDetailsListItem(AtmListDetailsActivity activity, int iconRes, String title, String subtitle) {
        this.activity = activity;
        this.iconRes = iconRes;

        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_activity_atm_detail;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new AtmDetailsViewHolder(this);
    }
}
