package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Result list item view binder.
 */
@SuppressWarnings("unused")
final class ResultViewHolder implements ItemViewHolder {

    /**
     * Result list item instance.
     */
    final ResultListItem item;

    /**
     * Reference to icon {@link ImageView}.
     */
    private ImageView icon;

    /**
     * Reference to title {@link TextView}.
     */
    private TextView titleView;

    /**
     * Reference to sub title {@link TextView}.
     */
    private TextView subtitleView;

    /**
     * Creates new instance.
     *
     * @param item reference to current result item instance.
     */
    ResultViewHolder(ResultListItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View convertView) {
        icon = (ImageView) convertView.findViewById(R.id.search_result_icon);
        titleView = (TextView) convertView.findViewById(R.id.product_details_title);
        subtitleView = (TextView) convertView.findViewById(R.id.search_result_text);
    }

    @Override
    public final void bindItem(InflatingItem listItem) {
        ResultListItem thiz = (ResultListItem) listItem;
        // A zero count shows the title without the icon. Otherwise the icon shows and the title is
        // hidden. Both branches set both visibilities, so rebound views carry no state over.
        if (thiz.count == 0) {
            icon.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(thiz.title);
        } else {
            icon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }
        // The subtitle is set for every count, including zero.
        subtitleView.setText(thiz.subtitle);
    }

}
