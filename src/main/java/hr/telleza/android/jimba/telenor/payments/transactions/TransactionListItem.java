/*
 * List row model for transaction details. It holds title, subtitle, note, an int type and value,
 * and optional image and icon bitmaps, and createHolder gives ListItemViewHolder the data to draw.
 * The constructor used decides the type, and isEnabled makes only types 0, 1 and 2 clickable.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class TransactionListItem extends InflatingItem {

    private String title;
    private String subtitle;
    private String note;
    private int type;
    private int value;
    Bitmap image;
    Bitmap icon;

    /**
     * When true, the holder allows five subtitle lines instead of two.
     */
    boolean multiline = false;

    @Override
    public boolean isEnabled() {
        switch (type) {
            case 0 /*TYPE_ICON*/:
            case 1 /*TYPE_BADGE_ICON*/:
            case 2 /*TYPE_ARROW*/:
                return true;

            default:
                return false;
        }
    }

    /**
     * Uses the type and value as passed in; the note starts empty.
     */
    public TransactionListItem(String title, String subtitle, int type, int value) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = "";
        this.type = type;
        this.value = value;
    }

    /**
     * Builds a multiline row with type and value -1. isEnabled treats it as disabled, and the
     * holder shows no optional views for it.
     */
    public TransactionListItem(String title, String subtitle, int type, int value, boolean multiline) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = "";
        this.type = -1;
        this.value = -1;
        this.multiline = true;
    }

    /**
     * Image row: type 4 with value 7, drawn in the holder's icon view.
     */
    public TransactionListItem(String title, String subtitle, Bitmap image) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = "";
        this.type = 4/*TYPE_IMAGE*/;
        this.value = 7;
        this.image = image;
    }

    /**
     * Icon row with type 0 and value 0, so it is clickable. It shows the icon, or a chevron when
     * the bitmap is null, together with the badge.
     */
    public TransactionListItem(String title, String subtitle, Bitmap icon, int type, int value) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = "";
        this.type = 0/*TYPE_ICON*/;
        this.value = 0;
        this.icon = icon;
    }

    /**
     * Note row: type 3 with the given value, so it is not clickable and shows the note text.
     */
    public TransactionListItem(String title, String subtitle, String note, int type, int value) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.type = 3/*TYPE_NOTE*/;
        this.value = value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.af_telenor_transactions_item;
    }

    @Override
    protected ItemViewHolder createHolder() {
        return new ListItemViewHolder(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNote() {
        return note;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
