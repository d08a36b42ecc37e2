/*
 * One read-only label and value row of the issuer details list, optionally with an image; each
 * view gets its own DetailRowHolder.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class DetailRowItem extends InflatingItem {
    final BillIssuerDetailsFragment owner;
    String label, value;
    // Null, the issuer's initials (String) or its picture (Bitmap)
    Object image;

    /**
     * Without an image argument the image stays null, so the holder hides the image row.
     */
    public DetailRowItem(BillIssuerDetailsFragment owner, String value, String label) {
        this.owner = owner;
        this.label = label;
        this.value = value;
        image = null;
    }

    public DetailRowItem(BillIssuerDetailsFragment owner,
        String value, String label, Object image) {
        this.owner = owner;
        this.label = label;
        this.value = value;
        this.image = image;
    }

    /**
     * Reports the row as disabled; the details screen sets no item click listener.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.detail_row_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new DetailRowHolder(this);
    }
}
