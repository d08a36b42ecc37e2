/*
 * List item that shows one string resource in a text row and reports itself as not enabled;
 * bindView reuses a recycled row when it is given one.
 */
package hr.telleza.android.jimba.telenor.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class TextItemView implements ListItem {

    private int textResId;

    public TextItemView(int resourceId) {
        textResId = resourceId;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final View bindView(Context context, View view, ViewGroup parent) {
        // Inflates the row only when no recycled view is passed; the root of list_item_text must
        // be a TextView for the cast below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_text, parent, false);
        }

        ((TextView) view).setText(textResId);
        return view;
    }
}
