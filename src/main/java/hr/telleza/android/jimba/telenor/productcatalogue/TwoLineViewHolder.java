/*
 * Looks up the two text views of a two-line row once in initView, and fills them from the item's
 * title and subtitle in bindItem. bindItem depends on initView having run first, and its cast
 * means it accepts only a TwoLineItem.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

final class TwoLineViewHolder implements ItemViewHolder {

    final TwoLineItem item;
    private FontTextView titleView;
    private FontTextView subtitleView;

    TwoLineViewHolder(TwoLineItem item) {
        this.item = item;
    }

    @Override
    public void initView(View itemView) {
        titleView = itemView.findViewById(R.id.titleView);
        subtitleView = itemView.findViewById(R.id.subtitleView);
    }

    @Override
    public void bindItem(InflatingItem item) {
        TwoLineItem twoLineItem = (TwoLineItem) item;
        subtitleView.setText(twoLineItem.title);
        titleView.setText(twoLineItem.subtitle);
    }

}
