/*
 * Row in the application status list, built in one of three forms. The forms are for a product
 * application wrapper (mode 0), a mandate request (mode 1) or a status name (mode -1). All rows
 * share one layout and a ProductCardHolder bound to the item. Only wrapper rows set the status
 * icon in bindView.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.ImageView;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestTN;
import hr.telleza.android.list.adapter.GroupItem;

final class ProductApplicationStatusItem extends GroupItem {
    final ProductApplicationStatusActivity activity;
    IProductAppWrapper wrapper;
    /**
     * Tells which data fields below were filled; fields set by the other constructors stay null.
     */
    int mode;
    private String name;
    MandateRequestTN mandateRequest;
    String statusName;

    public ProductApplicationStatusItem(ProductApplicationStatusActivity productApplicationStatusActivity, IProductAppWrapper wrapper, int resId, String value) {
        this.activity = productApplicationStatusActivity;
        this.wrapper = wrapper;
        this.mode = 0;
        this.name = value;
    }

    public ProductApplicationStatusItem(ProductApplicationStatusActivity productApplicationStatusActivity, MandateRequestTN mandate, int resId) {
        this.activity = productApplicationStatusActivity;
        this.mandateRequest = mandate;
        this.mode = 1;
    }

    public ProductApplicationStatusItem(ProductApplicationStatusActivity productApplicationStatusActivity, String status, int resId) {
        this.activity = productApplicationStatusActivity;
        this.statusName = status;
        this.mode = -1;
    }

    @Override
    protected final void bindView(View row, boolean last) {
        // The last row gets its own drawable and other rows in this mode get the second one. Rows
        // in other modes keep whatever image the layout shows.
        if (this.mode == 0) {
            ((ImageView) row.findViewById(R.id.product_application_status_item_view)).setImageResource(last ? R.drawable.product_application_status_item_drawable : R.drawable.currency_exchange_fragment_drawable_3);
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_application_status_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        // The holder is given this item.
        return new ProductCardHolder(this);
    }

    public final IProductAppWrapper getWrapper() {
        return this.wrapper;
    }
}
