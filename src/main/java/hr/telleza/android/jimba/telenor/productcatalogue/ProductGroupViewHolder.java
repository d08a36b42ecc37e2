package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Category list item view binder.
 */
@SuppressWarnings("unused")
final class ProductGroupViewHolder implements ItemViewHolder {

    /**
     * Category list item instance.
     */
    final ProductGroupListItem item;

    /**
     * Reference to category image {@link ImageView}.
     */
    private ImageView image;

    /**
     * Reference to category title {@link TextView}.
     */
    private TextView nameView;

    /**
     * Creates new instance.
     *
     * @param item reference to product group item instance.
     */
    ProductGroupViewHolder(ProductGroupListItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View convertView) {
        image = (ImageView) convertView.findViewById(R.id.category_image);
        nameView = (TextView) convertView.findViewById(R.id.category_name);
    }

    @Override
    public final void bindItem(InflatingItem listItem) {
        ProductGroupListItem thiz = (ProductGroupListItem) listItem;
        // A null group leaves the row as it was. A null name keeps the previous text.
        if (thiz.group != null) {
            if (thiz.group.getGroupName() != null) {
                nameView.setText(thiz.group.getGroupName());
            }
            if (image != null) {
                // The bitmap is set even when null, which clears the image view.
                image.setImageBitmap(thiz.image);
            }
        }
    }

}
