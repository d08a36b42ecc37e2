/*
 * A two-line row reported as disabled. The first line shows a label from a string resource and the
 * second the given text, coloured medium blue when highlighted and plain blue otherwise.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class LabelRowItem implements ListItem {
    /**
     * Used to resolve the text colour instead of the context that bindView receives.
     */
    private Context context;
    private String text;
    private int labelResId;
    private boolean highlighted;

    LabelRowItem(String text, int labelResId, boolean highlighted, Context context) {
        this.text = text;
        this.labelResId = labelResId;
        this.highlighted = highlighted;
        this.context = context;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup viewGroup) {
        // Inflates a new view on every call and does not reuse convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_twoline_bill, viewGroup, false);
        ((TextView) view.findViewById(R.id.first_row)).setText(labelResId);
        TextView secondRow = (TextView) view.findViewById(R.id.second_row);
        int color;
        if (highlighted) {
            color = R.color.telenor_blue_medium;
        } else {
            color = R.color.telenor_blue;
        }
        secondRow.setTextColor(ContextCompat.getColor(this.context, color));
        secondRow.setText(text);
        return view;
    }
}
