/*
 * Binds a ProductAppDetailItem to one of three layouts within one inflated row: a lone message, a
 * compact detail line, or a title with a value. initView looks up the four text views once, and
 * bindItem then switches their visibility, so initView has to run first or bindItem dereferences
 * null views.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.R;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.widget.FontTextView;

final class ProductAppDetailBinder implements ItemViewHolder {

    final ProductAppDetailItem item;
    private TextView titleView;
    private TextView valueView;
    private FontTextView messageView;
    private TextView detailView;

    ProductAppDetailBinder(ProductAppDetailItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View layout) {
        titleView = (TextView) layout.findViewById(R.id.labelTextView);
        valueView = (TextView) layout.findViewById(R.id.valueTextView);
        detailView = (TextView) layout.findViewById(R.id.detailTextView);
        messageView = (FontTextView) layout.findViewById(R.id.messageTextView);
    }

    @Override
    public final void bindItem(InflatingItem data) {
        ProductAppDetailItem item = (ProductAppDetailItem) data;
        // textOnly is tested before compact, so an item with both flags true still shows only the
        // message view.
        if (item.textOnly) {
            titleView.setVisibility(View.GONE);
            valueView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(item.text);
        } else {
            messageView.setVisibility(View.GONE);
            // Each branch sets visibility on every view it uses, because a reused row may still
            // show the views left by the previous item's branch.
            if (!item.compact) {
                detailView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                valueView.setVisibility(View.VISIBLE);
                titleView.setText(item.title);
                valueView.setText(item.value);
            } else {
                titleView.setVisibility(View.GONE);
                valueView.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(item.text);
            }
        }
    }
}
