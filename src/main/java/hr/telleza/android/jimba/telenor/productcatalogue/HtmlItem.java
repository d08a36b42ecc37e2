/*
 * List row carrying a title, HTML body, status caption and optional bitmap for an HtmlItemHolder
 * to render; the owning fragment is kept so the holder can reach its resources for colors.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

public final class HtmlItem extends InflatingItem {
    final Bitmap image;
    /**
     * Compared with the already-used status text when binding, so it must not be null.
     */
    final String caption;
    final String title;
    final String body;
    final BaseProductFragment owner;

    HtmlItem(BaseProductFragment outerBuilder, String title, String body, String caption, Bitmap image) {
        this.owner = outerBuilder;
        this.title = title;
        this.body = body;
        this.caption = caption;
        this.image = image;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_html_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new HtmlItemHolder(this);
    }
}
