/*
 * Holds the image view and two text views of one contact_item row and fills them from a
 * ContactItem. initView must run before bindItem, because bindItem writes into the views that
 * initView finds.
 */
package hr.telleza.android.jimba.telenor.contactus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import rs.brarilor.R;

final class ContactItemHolder implements ItemViewHolder {

    final ContactItem byteConverter;

    private ImageView icon;

    private TextView labelView;

    private TextView detailView;

    ContactItemHolder(ContactItem contactItem) {
        this.byteConverter = contactItem;
    }

    @Override
    public final void initView(View parent) {
        icon = (ImageView) parent.findViewById(R.id.left_pane_image);
        labelView = (TextView) parent.findViewById(R.id.pane_title);
        detailView = (TextView) parent.findViewById(R.id.pane_info);
    }

    @Override
    public final void bindItem(InflatingItem contactItem) {
        // The cast assumes only ContactItem rows reach this holder; any other InflatingItem throws
        // ClassCastException.
        ContactItem item = (ContactItem) contactItem;
        icon.setImageResource(item.iconResId);
        // labelResId goes to the title view and detailResId to the info view, both passed as
        // resource ids rather than strings.
        labelView.setText(item.labelResId);
        detailView.setText(item.detailResId);
    }
}
