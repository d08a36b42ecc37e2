/*
 * Carries state flags, an arbitrary payload and a ModificationRequestTN for one modification row,
 * and pairs the row with its layout and a ProductAppAmountController holder.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.R;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

public final class ProductAppModificationItem extends InflatingItem {

    final ProductAppContinueProcessActivity activity;
    boolean selected = false;
    boolean changed = false;
    boolean required = false;
    boolean cancelable = false;
    boolean visible = false;
    boolean enabled = false;
    Object payload = null;
    ModificationRequestTN request = null;

    /**
     * Every field is assigned here, so the initial values on the declarations are always replaced
     * during construction.
     */
    public ProductAppModificationItem(ProductAppContinueProcessActivity activity, boolean selected,
            boolean changed, boolean required, boolean cancelable, boolean visible, boolean enabled,
            Object payload, ModificationRequestTN request) {
        this.activity = activity;
        this.selected = selected;
        this.changed = changed;
        this.required = required;
        this.cancelable = cancelable;
        this.visible = visible;
        this.enabled = enabled;
        this.payload = payload;
        this.request = request;
    }

    @Override
    public final boolean isEnabled() {
        // Returns false whatever the enabled field holds, since that field is stored but not
        // consulted here.
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.viewholder_product_app_modification;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        // The holder receives this item itself, so it can read and change these package-private
        // fields directly.
        return new ProductAppAmountController(this);
    }
}
