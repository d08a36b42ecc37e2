package hr.telleza.android.jimba.telenor.productcatalogue;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Implementation of {@link InflatingItem}.
 * Representation of single offer.
 */
public final class OfferListItem extends InflatingItem {

    /**
     * Reference to outer {@link ProductDetailFragment} instance.
     */
    final ProductDetailFragment owner;

    /**
     * Offer image.
     */
    Bitmap image;

    /**
     * Offer name.
     */
    String title;

    /**
     * Offer status.
     */
    String status;

    /**
     * Offer short text.
     */
    private String subtitle;

    /**
     * Offer price.
     */
    String price;

    /**
     * Promo label value for {@code OfferListItem}
     */
    String promoLabel;

    /**
     * Creates new instance.
     *
     * @param owner      reference to parent {@link ProductDetailFragment} instance.
     * @param title      offer name.
     * @param subtitle   offer short text.
     * @param price      offer price.
     * @param status     offer status.
     * @param image      offer image.
     * @param promoLabel offer promo label.
     */
    public OfferListItem(ProductDetailFragment owner, String title, String subtitle, String price, String status, Bitmap image, String promoLabel) {
        // Any argument may be null. The holder shows a not-set text for a null price and leaves
        // the image view unchanged for a null image.
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.status = status;
        this.image = image;
        this.promoLabel = promoLabel;
    }

    @Override
    public final boolean isEnabled() {
        // Offer rows are display only and cannot be clicked.
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.holder_offer;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        // Each item creates its own holder, bound to this item's owner for resources and activity.
        return new OfferViewHolder(this);
    }
}
