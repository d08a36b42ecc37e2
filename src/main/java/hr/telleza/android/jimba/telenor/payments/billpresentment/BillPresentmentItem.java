/*
 * A list row for one bill: it holds the bill, its logo and a context, and
 * BillPresentmentViewHolder fills the list_item_invoice layout from them. Its static helper turns
 * a picture string or a name into the logo object that this row and the issuer rows draw.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.graphics.Bitmap;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import android.content.Context;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentBillTN;

public final class BillPresentmentItem extends InflatingItem {
    /**
     * These package-private fields are read directly by BillPresentmentViewHolder.
     */
    BillPresentmentBillTN bill;
    /**
     * Either a Bitmap or an initials String, as built by getProfileImageOrInitials.
     */
    Object logo;
    Context context;

    public BillPresentmentItem(BillPresentmentBillTN bill, Object logo, Context context) {
        this.bill = bill;
        this.logo = logo;
        this.context = context;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_item_invoice;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new BillPresentmentViewHolder();
    }

    public final BillPresentmentBillTN getBill() {
        return bill;
    }

    /**
     * The logo of a row: the base64 picture as a Bitmap, else the initials (up to two letters) of
     * name as a String.
     */
    public static Object getProfileImageOrInitials(String picture, String name) {
        // Loaded at a size of 128; a null result falls through to initials.
        Bitmap bitmap = TelenorUtils.loadScaledBitmap(picture, 128);
        if (bitmap != null) {
            return bitmap;
        }
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            // Takes the upper-cased first letter of each whitespace-separated word and stops at
            // two, so "city water works" gives "CW"; a null or blank name gives "".
            for (String word : name.trim().split("\\s+")) {
                if (word.length() > 0 && initials.length() < 2) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        return initials.toString();
    }
}
