package hr.telleza.android.jimba.telenor.productcatalogue;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TelenorProductGroupInfoTN;

/**
 * Illustrates single category item in list of categories.
 */
public final class ProductGroupListItem extends InflatingItem {

    /**
     * Reference to outer {@link ProductGroupsFragment}.
     */
    final ProductGroupsFragment owner;

    /**
     * Product group info.
     */
    TelenorProductGroupInfoTN group;

    /**
     * Category icon.
     */
    Bitmap image;

    /**
     * Creates new instance.
     *
     * @param owner reference to outer list fragment.
     * @param title product group info.
     * @param image category icon.
     */
    public ProductGroupListItem(ProductGroupsFragment owner, TelenorProductGroupInfoTN title, Bitmap image) {
        // The group may be null; the holder then leaves the row unchanged.
        this.owner = owner;
        group = title;
        this.image = image;
    }

    /**
     * Always enabled.
     *
     * @return {@code true}.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.holder_category;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ProductGroupViewHolder(this);
    }

    /**
     * Read on click to pass the group's product code to the catalogue.
     */
    public final TelenorProductGroupInfoTN getGroup() {
        return group;
    }
}
