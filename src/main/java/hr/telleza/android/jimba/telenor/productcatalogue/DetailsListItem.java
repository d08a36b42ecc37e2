package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

import java.util.LinkedHashMap;

/**
 * Implementation of {@link InflatingItem}.
 * Illustrates easy information details part of product details.
 */
public final class DetailsListItem extends InflatingItem {

    /**
     * Details title.
     */
    String title;

    /**
     * Details information.
     */
    LinkedHashMap details;

    /**
     * Activity context.
     */
    Context context;

    /**
     * Creates new instance.
     *
     * @param title   title.
     * @param details set of illustrative entries.
     * @param context current activity context.
     */
    public DetailsListItem(String title, LinkedHashMap details, Context context) {
        // Details is a LinkedHashMap, so rows appear in the order the entries were put. An empty
        // map shows only the title.
        this.title = title;
        this.details = details;
        this.context = context;
    }

    @Override
    public final boolean isEnabled() {
        // Details rows are display only and cannot be clicked in the list.
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.holder_details;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new DetailsViewHolder(this);
    }

}
