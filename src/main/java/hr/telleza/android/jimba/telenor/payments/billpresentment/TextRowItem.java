/*
 * A non-clickable row showing a string-resource title above a text, inflated fresh into the issuer
 * row layout on each bind; the layout's logo and name views are left as the layout defines them.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class TextRowItem implements ListItem {
    private String text;
    private int titleResId;

    TextRowItem(String text, int titleResId) {
        this.text = text;
        this.titleResId = titleResId;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(
            R.layout.issuer_row_item, parent, false);
        TextView titleView = (TextView)rootView.findViewById(R.id.title_view);
        // titleResId must be a string resource id; setText(int) resolves it and throws if no such
        // resource exists.
        titleView.setText(titleResId);
        TextView textView = (TextView)rootView.findViewById(R.id.text_view);
        textView.setText(text);
        return rootView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
