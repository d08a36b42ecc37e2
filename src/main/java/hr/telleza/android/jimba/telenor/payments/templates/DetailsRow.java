package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

/**
 * Row of the beneficiary details list: either a label with its value (not clickable), or an
 * action row whose action (0 pay, 1 edit, 2 delete) BeneficiaryDetailsActivity reads on a tap.
 */
public final class DetailsRow implements ListItem {
    private final String label;
    private final String value;
    final int action;

    /**
     * A label/value row; type and icon are kept for the row's look only.
     */
    public DetailsRow(Context context, int labelResId, String value, int type, int iconResId) {
        this.label = context.getString(labelResId);
        this.value = value;
        this.action = -1;
    }

    public DetailsRow(Context context, int labelResId, int action) {
        this.label = context.getString(labelResId);
        this.value = null;
        this.action = action;
    }

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.beneficiary_details_row, parent, false);
        ((TextView) row.findViewById(R.id.details_row_label)).setText(label);
        TextView valueView = (TextView) row.findViewById(R.id.details_row_value);
        valueView.setText(value);
        valueView.setVisibility(value != null ? View.VISIBLE : View.GONE);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return action >= 0;
    }
}
