/*
 * Shows a DrawableTextItem in a single TextView: the text, the text color and a drawable on its
 * left side.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

final class DrawableTextViewHolder implements ItemViewHolder
{
    TextView textView;

    public DrawableTextViewHolder() { }

    @Override
    public final void initView(View view)
    {
        // The row's root view is itself the TextView, so the layout must not wrap it in another
        // view.
        textView = (TextView)view;
    }

    @Override
    public final void bindItem(InflatingItem item)
    {
        final DrawableTextItem drawableItem = (DrawableTextItem)item;
        textView.setText(drawableItem.text);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableItem.drawableResId, 0, 0, 0);
        textView.setTextColor(drawableItem.textColor);
    }
}
