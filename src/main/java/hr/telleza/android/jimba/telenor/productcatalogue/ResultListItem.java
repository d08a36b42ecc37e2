package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Implementation of {@link InflatingItem}.
 * Representation of single result type.
 */
public final class ResultListItem extends InflatingItem {

    /**
     * Counter for single type of result.
     */
    int count;

    /**
     * Title for result type.
     */
    String title;

    /**
     * Subtitle for result type. Represents actual text.
     */
    String subtitle;

    /**
     * Creates new instance.
     *
     * @param title    result type.
     * @param subtitle result subtitle.
     * @param count    result count.
     */
    public ResultListItem(String title, String subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @Override
    public final boolean isEnabled() {
        // Only results with a non-zero count can be clicked; an empty result type is shown but
        // inert.
        return count != 0;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.holder_search_result;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ResultViewHolder(this);
    }

    /**
     * Lets the list tell empty result types from those with hits.
     */
    public final int getCount() {
        return count;
    }

}
