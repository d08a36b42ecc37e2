package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Caches the views of a detail row in initView and fills them from a DetailItem in bindItem.
 * Optional parts follow zero checks: a zero title id hides the title, and a zero icon id hides the
 * action icon. Otherwise the icon gets its image and the item as its click listener.
 */
final class DetailItemHolder implements ItemViewHolder {

    View itemView;
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    int padding;

    /**
     * The item given at construction; bindItem works from the item passed to it instead.
     */
    final DetailItem item;

    DetailItemHolder(DetailItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View view) {
        // Read before any background is set, so it holds the inflated layout's left padding.
        padding = view.getPaddingLeft();

        itemView = view;
        titleView = view.findViewById(R.id.text_title);
        subtitleView = view.findViewById(R.id.text_content);
        iconView = view.findViewById(R.id.button_detail_action);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        final DetailItem detailItem = (DetailItem) item;

        itemView.setBackgroundResource(detailItem.highlighted ? R.drawable.list_item_background_minor_alert : 0);
        // Setting a background can replace the padding with the drawable's own, so the stored left
        // value is applied to all four sides.
        itemView.setPadding(padding, padding, padding, padding);

        // Both branches set visibility, so a title hidden in an earlier bind does not stay hidden.
        if (detailItem.titleResId != 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(detailItem.titleResId);
        } else {
            titleView.setVisibility(View.GONE);
        }
        subtitleView.setText(detailItem.subtitle);

        if (detailItem.iconResId != 0) {
            iconView.setImageResource(detailItem.iconResId);
            // The bound item handles the click, so a holder bound again routes clicks to its
            // current item.
            iconView.setOnClickListener(detailItem);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
}
