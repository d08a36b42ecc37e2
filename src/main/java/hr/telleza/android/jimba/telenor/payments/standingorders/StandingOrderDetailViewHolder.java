/*
 * Fills the views of an item_info_small row from a StandingOrderDetailItem. initView must run
 * before bindItem, because it looks up every view and remembers the value view's starting text
 * colors. bindItem then sets the texts, picks a color for the value, and chooses whether the row
 * shows an icon or the details block.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Binds a StandingOrderDetailItem into item_info_small. The stored item is used only to reach the
 * activity for strings and colors; the shown data comes from the item passed to bindItem.
 */
final class StandingOrderDetailViewHolder implements ItemViewHolder {
    final StandingOrderDetailItem item;
    private TextView titleView;
    private ImageView iconView;
    private TextView subtitleView;
    private TextView valueView;
    private ColorStateList valueColors;
    private TextView noteView;
    private LinearLayout detailsLayout;

    StandingOrderDetailViewHolder(StandingOrderDetailItem detailItem) {
        this.item = detailItem;
    }

    @Override // hr.telleza.android.adapter.ItemViewHolder
    public final void initView(View view) {
        this.titleView    = (TextView)view.findViewById(R.id.title);
        this.subtitleView = (TextView)view.findViewById(R.id.subtitle);
        this.valueView    = (TextView)view.findViewById(R.id.value);
        // The colors are captured once, at lookup, so bindItem can restore them after it has
        // turned a value yellow.
        this.valueColors  = this.valueView.getTextColors();
        this.noteView     = (TextView)view.findViewById(R.id.note);
        this.detailsLayout = (LinearLayout)view.findViewById(R.id.details);
        this.iconView      = (ImageView)view.findViewById(R.id.icon);

    }
    @Override // hr.telleza.android.adapter.ItemViewHolder
    public final void bindItem(InflatingItem inflatingItem) {
        // The cast assumes this holder is only ever bound to StandingOrderDetailItem rows.
        StandingOrderDetailItem detailItem = (StandingOrderDetailItem) inflatingItem;
        if (detailItem.title == null) {
            // A null title collapses the line instead of leaving a blank gap.
            this.titleView.setVisibility(View.GONE);
        }
        else {
            this.titleView.setText(detailItem.title);
            this.titleView.setVisibility(View.VISIBLE);
        }
        this.subtitleView.setText(detailItem.subtitle);
        // Comparison ignores case, so any casing of the awaiting_control text gets the yellow
        // color. value must be non-null, because equalsIgnoreCase is called on it.
        if (detailItem.value.equalsIgnoreCase(item.activity.getString(R.string.awaiting_control))) {
            this.valueView.setTextColor(ContextCompat.getColor(this.item.activity.getApplicationContext(), R.color.yellowText));
        }
        else {
            // Resets the value to the colors the layout had when initView ran, so a yellow color
            // never carries over to a different value.
            this.valueView.setTextColor(this.valueColors);
        }
        this.valueView.setText(detailItem.value);
        this.noteView.setText(detailItem.note);
        // Both optional parts are hidden first and at most one is shown again, so a row never
        // shows both the icon and the details block.
        this.detailsLayout.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
        // An icon resource other than -1 wins; the details block stays hidden for that row.
        if (detailItem.iconResId != -1) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(detailItem.iconResId);
        }
        else if (this.subtitleView != null) {
            this.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
}
