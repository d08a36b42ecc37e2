/*
 * A list row showing a text label with an icon on its right side, carrying a Class value that
 * getItemClass hands back to whoever handles the row.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class LabeledItem implements ListItem {

    final String text;

    final int drawableRes;

    final Class itemClass;

    public LabeledItem(String title, int icon, Class itemClass) {
        this.text = title;
        this.drawableRes = icon;
        this.itemClass = itemClass;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so it must come from the labeled_item layout
        // whose root is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.labeled_item, parent, false);
        }

        TextView label = (TextView) convertView;
        label.setText(text);
        // An icon of 0 clears any drawable left on a recycled view.
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);

        return convertView;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final Class getItemClass() {
        return itemClass;
    }

}
