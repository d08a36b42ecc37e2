package hr.telleza.android.jimba.telenor.productcatalogue;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductInfoTN;

/**
 * Provides content for views in {@link ProductCatalogueFragment} list.
 * Extends InflatingItem, to use with {@link hr.telleza.android.adapter.ItemAdapter}.
 */
public final class ProductItem extends InflatingItem {
    final ProductCatalogueFragment catalogue;
    ProductInfoTN productInfo;
    Bitmap image;

    /**
     * Constructor.
     * @param t the product catalogue fragment
     * @param product the product
     * @param image the image
     */
    public ProductItem(final ProductCatalogueFragment t,
                        final ProductInfoTN product,
                        final Bitmap image) {
        super();
        this.catalogue = t;
        this.productInfo = product;
        this.image = image;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_card;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ProductCardHolder(this);
    }

    /**
     * Items whose status is "coming-soon" (ignoring case) report themselves disabled. A null
     * status counts as enabled.
     */
    @Override
    public final boolean isEnabled() {
        // Assumes productInfo is non-null.
        return productInfo.getStatus() == null || !productInfo.getStatus().equalsIgnoreCase("coming-soon");
    }

    public final ProductInfoTN getProductInfo() {
        return productInfo;
    }
}
