/*
 * List item that keeps a code, a label and a value. It shows its label in a multi-line text view,
 * and the label is also what toString returns and what ItemNameComparator sorts by.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class SelectableOption implements ListItem {
    private String code;
    private String label;
    private String value;

    public SelectableOption(String code, String label, String value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }

    @Override
    public final View bindView(Context context, View view, ViewGroup viewgroup) {
        TextView textview;
        textview = (TextView) view;
        if (textview == null) {
            textview = (TextView) LayoutInflater.from(context).inflate(R.layout.monthly_transactions_fragment_2, viewgroup, false);
            textview.setSingleLine(false);
        }
        // A null label leaves the existing text in place, so a reused view keeps the label it
        // showed before.
        if (label != null) {
            textview.setText(label);
        }
        return textview;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final String getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final String toString() {
        // Returns the label itself, which may be null.
        return label;
    }
}
