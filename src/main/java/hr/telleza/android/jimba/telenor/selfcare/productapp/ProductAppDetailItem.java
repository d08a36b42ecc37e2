/*
 * Holds the data for one detail row and names the layout to inflate and the binder to attach. The
 * first constructor fills title and value, and the second fills text plus the two flags the binder
 * uses to pick a layout.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.R;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

public final class ProductAppDetailItem extends InflatingItem {

    final ProductAppContinueProcessActivity activity;
    boolean textOnly = false;
    String title;
    String value;
    String text;
    boolean compact = false;

    public ProductAppDetailItem(ProductAppContinueProcessActivity activity, String title,
            String value) {
        this.activity = activity;
        this.title = title;
        this.value = value;
    }

    /**
     * The text is displayed only when textOnly or compact is true; with both false, the binder
     * shows the title and value instead.
     */
    public ProductAppDetailItem(ProductAppContinueProcessActivity activity, String text,
            boolean textOnly, boolean compact) {
        this.activity = activity;
        this.text = text;
        this.textOnly = textOnly;
        this.compact = compact;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.viewholder_product_app_details;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ProductAppDetailBinder(this);
    }
}
