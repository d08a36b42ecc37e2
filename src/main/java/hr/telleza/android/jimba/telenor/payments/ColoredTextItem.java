/*
 * A list row that shows one string in one color, inflating its layout only when no reusable view
 * is passed in.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

final class ColoredTextItem implements ListItem
{
    final String text;
    /**
     * Passed straight to setTextColor, so it is a color int, not a resource id.
     */
    final int    textColor;
    final int    extraValue;

    ColoredTextItem(String sText, int nColor, int nExtra)
    {
        text = sText;
        textColor = nColor;
        extraValue = nExtra;
    }

    @Override
    public final View bindView(Context context, View reusableView, ViewGroup parentView)
    {
        if (reusableView == null)
        {
            reusableView = LayoutInflater.from(context).inflate(R.layout.auth_prospect_insurance_message_row, parentView, false);
        }

        // The cast requires the inflated row layout, or any reused view handed back, to be a
        // TextView at its root.
        TextView textView = (TextView)reusableView;
        textView.setText(text);
        textView.setTextColor(textColor);
        return reusableView;
    }

    @Override
    public final boolean isEnabled()
    {
        return true;
    }
}
