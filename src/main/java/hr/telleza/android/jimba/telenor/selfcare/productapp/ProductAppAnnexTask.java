/*
 * Holds one list row for the annex acceptance screen: the row's contract data or title, a fixed
 * layout, and a ProductAppStatusBinder that binds it. The mode field decides clickability, and
 * only mode 1 rows are enabled.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class ProductAppAnnexTask extends InflatingItem {
    String contractId;
    String contractType;
    String annexTitle;
    int mode;
    boolean autoSubmit;
    final ProductAppAnnexAcceptanceActivity activity;

    public ProductAppAnnexTask(ProductAppAnnexAcceptanceActivity activity,
                               String contractId, String contractType, int step, boolean autoSubmit) {
        this.activity = activity;
        this.contractId = contractId;
        this.contractType = contractType;
        this.mode = step;
        this.autoSubmit = autoSubmit;
    }

    /**
     * This constructor ignores step and always sets mode to 2, so title rows are never enabled and
     * their contract fields stay null.
     */
    public ProductAppAnnexTask(ProductAppAnnexAcceptanceActivity activity,
                               String title, int step) {
        this.activity = activity;
        this.annexTitle = title;
        this.mode = 2;
    }

    @Override
    public final boolean isEnabled() {
        // The title constructor's mode 2, like any step other than 1, leaves the row disabled.
        return mode == 1;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_annex_t;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ProductAppStatusBinder(this);
    }
}
