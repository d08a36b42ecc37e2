/*
 * Fills a row inflated for an AtmDetailsListItem. initView looks up the icon and the two text
 * views once, and bindItem then copies the item's values into them, so initView must run before
 * bindItem.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

import rs.brarilor.R;

final class AtmDetailsViewHolder implements ItemViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView subtitle;

        final AtmDetailsListItem item;

        AtmDetailsViewHolder(AtmDetailsListItem item) {
            this.item = item;
        }

        @Override
        public final void initView(View view) {
	        icon = view.findViewById(R.id.bg_icon);
	        title = view.findViewById(R.id.text_title);
	        subtitle = view.findViewById(R.id.text_address);
        }

    @Override
    public final void bindItem(InflatingItem item) {
        // bindItem reads the item passed in, not the item field set by the constructor. The cast
        // throws ClassCastException for any other kind of InflatingItem.
        AtmDetailsListItem atmDetailsListItem = (AtmDetailsListItem) item;
	    // The icon is applied as the view's background resource, so it fills the view's bounds
	    // rather than being set as the image content.
	    icon.setBackgroundResource(atmDetailsListItem.iconRes);
	    title.setText(atmDetailsListItem.title);
	    subtitle.setText(atmDetailsListItem.subtitle);

    }
}
