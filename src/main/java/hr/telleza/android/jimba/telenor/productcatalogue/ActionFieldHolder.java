/*
 * Row view holder for action-field rows: initView looks up the label once per inflated row, and
 * bindItem fills it with the action text of the item being shown.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class ActionFieldHolder implements ItemViewHolder {
    private TextView labelText;

    @Override
    public final void initView(View view) {
        labelText = view.findViewById(R.id.txt_label);
    }

    @Override
    public final void bindItem(InflatingItem inflatingItem) {
        // The cast assumes the adapter binds only ActionFieldItem rows to this holder.
        ActionFieldItem item = (ActionFieldItem) inflatingItem;
        labelText.setText(item.action.getText());
    }
}
