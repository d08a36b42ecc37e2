/*
 * Renders a DetailsListItem as a title plus one row per map entry, each row inflated from
 * holder_details_elementar into the details container. initView must run before bindItem, since
 * bindItem writes into the views that initView looks up. The layout inflater and both text colors
 * come from the context stored on the item given to the constructor.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

import java.util.Map;
import java.util.Set;

/**
 * Details list item view binder.
 */
@SuppressWarnings("unused")
final class DetailsViewHolder implements ItemViewHolder {

    /**
     * Details list item instance.
     */
    final DetailsListItem item;

    /**
     * Reference to item title {@link TextView}.
     */
    private TextView titleView;

    /**
     * Details container.
     */
    private LinearLayout detailsContainer;

    /**
     * Creates new instance.
     *
     * @param item details list item instance.
     */
    DetailsViewHolder(DetailsListItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View convertView) {
        titleView = (TextView) convertView.findViewById(R.id.product_details_title);
        detailsContainer = (LinearLayout) convertView.findViewById(R.id.product_details_information);
    }

    @Override
    public final void bindItem(InflatingItem listItem) {
        DetailsListItem thiz = (DetailsListItem) listItem;
        titleView.setText(thiz.title);
        // Clears rows added by an earlier bind so a rebound view does not pile them up; an empty
        // map leaves only the title showing.
        detailsContainer.removeAllViewsInLayout();
        // Rows follow the map's insertion order, e.g. {Rate=2%, Term=12 months} gives a Rate row
        // then a Term row; a key or value that is not a CharSequence throws ClassCastException
        // when it is passed to setText.
        for (Map.Entry<CharSequence, CharSequence> i : (Set<Map.Entry<CharSequence, CharSequence>>) thiz.details.entrySet()) {
            View innerView = LayoutInflater.from(item.context).inflate(R.layout.holder_details_elementar, detailsContainer, false);
            TextView innerTitle = (TextView) innerView.findViewById(R.id.product_details_type);
            TextView innerValue = (TextView) innerView.findViewById(R.id.product_details_value);
            innerTitle.setTextColor(item.context.getResources().getColor(R.color.telleza_digit_item_color));
            innerValue.setTextColor(item.context.getResources().getColor(R.color.telleza_digit_item_color));
            innerTitle.setText(i.getKey());
            innerValue.setText(i.getValue());
            detailsContainer.addView(innerView);
        }
    }

}
