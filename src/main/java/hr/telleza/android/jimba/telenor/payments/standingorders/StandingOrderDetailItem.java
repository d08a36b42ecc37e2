/*
 * A list row for the standing-order details screen that carries a title, subtitle, value, note,
 * icon resource and status code. It inflates item_info_small and hands binding to
 * StandingOrderDetailViewHolder, which reads these package-visible fields directly.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class StandingOrderDetailItem extends InflatingItem {
    final StandingOrdersDetailsActivity activity;
    String title;
    String subtitle;
    String value;
    String note;

    /**
     * Status code that decides clickability. Only 0 to 4 enable the row.
     */
    private int status = -1;

    /**
     * -1 means the row has no icon, and the holder shows its details block instead.
     */
    int iconResId = -1;

    public StandingOrderDetailItem(StandingOrdersDetailsActivity activity, String title, String subtitle, String value, String note, int iconResId, int status) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.note = note;
        this.iconResId = iconResId;
        this.status = status;
    }

    @Override // hr.telleza.android.adapter.InflatingItem
    public final boolean isEnabled() {
        int i = this.status;
        // Any status outside 0 to 4, including the default -1, makes the row report as disabled.
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }

    @Override // hr.telleza.android.adapter.InflatingItem
    protected final int getLayoutId() {
        return R.layout.item_info_small;
    }

    @Override // hr.telleza.android.adapter.InflatingItem
    protected final ItemViewHolder createHolder() {
        return new StandingOrderDetailViewHolder(this);
    }

    public final int getStatus() {
        return this.status;
    }

}
