/*
 * Inflates a fresh switch row on every bind. It reads the trusted flag from the activity's current
 * beneficiary, so each rebind reflects that object's state.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

/**
 * Row of the beneficiary details list with a switch that shows whether the beneficiary is
 * trusted; it only shows the state.
 */
final class SwitchRow implements ListItem {
    private final BeneficiaryDetailsActivity activity;

    SwitchRow(BeneficiaryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_switch_new, parent, false);
        CompoundButton switchView = (CompoundButton) row.findViewById(R.id.switch_item);
        switchView.setText(R.string.beneficiary_beneficiary_trusted);
        // Boolean.TRUE.equals leaves the switch unchecked when getTrusted returns null.
        switchView.setChecked(Boolean.TRUE.equals(activity.beneficiary.getTrusted()));
        // Disabling the view and returning false from isEnabled keeps both the switch and the row
        // from reacting to taps.
        switchView.setEnabled(false);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
