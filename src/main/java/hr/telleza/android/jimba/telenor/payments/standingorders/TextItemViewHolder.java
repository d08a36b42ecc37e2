/*
 * Binds a TextItem into its layout. initView finds the single text view once, and bindItem copies
 * the bound item's text into it.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class TextItemViewHolder implements ItemViewHolder {
    final TextItem item;
    private TextView textView;
    TextItemViewHolder(TextItem textItem) {
        this.item = textItem;
    }
    @Override // hr.telleza.android.adapter.ItemViewHolder
    public final void initView(View view) {
        this.textView = (TextView) view.findViewById(R.id.text);
    }
    @Override // hr.telleza.android.adapter.ItemViewHolder
    public final void bindItem(InflatingItem inflatingItem) {
        // The text comes from the item passed in, not the stored one. The cast assumes only
        // TextItem rows reach this holder.
        this.textView.setText(((TextItem) inflatingItem).text);
    }
}
