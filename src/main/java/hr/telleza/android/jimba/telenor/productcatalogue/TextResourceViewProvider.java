/*
 * Supplies a non-clickable list row that shows one string resource, inflating tn_listitem_text
 * when no view is given and reusing the given view otherwise.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class TextResourceViewProvider implements ListItem {

    /**
     * Reference to outer {@link hr.telleza.android.jimba.telenor.productcatalogue.ProductDetailFragment} instance.
     */
    final ProductDetailFragment owner;

    /**
     * Resource id.
     */
    private int textResId;

    public TextResourceViewProvider(ProductDetailFragment owner, int textId) {
        this.owner = owner;
        textResId = textId;
    }

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.tn_listitem_text, parent, false);
        }
        // A reused or inflated view is cast to TextView, so the layout's root must be a TextView
        // or this throws ClassCastException.
        TextView textView = (TextView) view;
        textView.setText(textResId);
        return textView;
    }

    @Override
    public boolean isEnabled() {
        // Returning false keeps the row from being selectable.
        return false;
    }

}
