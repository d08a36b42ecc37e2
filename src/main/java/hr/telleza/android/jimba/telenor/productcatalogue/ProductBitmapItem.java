/*
 * Product card row built from a TelenorProductInfoTN and an optional bitmap, inflating the
 * product-card layout with a ProductBitmapHolder that reads these fields directly.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TelenorProductInfoTN;

public final class ProductBitmapItem extends InflatingItem {
    /**
     * ProductBitmapHolder uses its resources for the status colors.
     */
    final ProductCatalogueFragment owner;
    TelenorProductInfoTN product;
    Bitmap image;

    /**
     * The bitmap may be null; the holder then leaves the image view unchanged.
     */
    public ProductBitmapItem(ProductCatalogueFragment owner, TelenorProductInfoTN source, Bitmap image) {
        this.owner = owner;
        this.product = source;
        this.image = image;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_product_card;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ProductBitmapHolder(this);
    }
}
