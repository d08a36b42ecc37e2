package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import org.jraf.android.backport.switchwidget.Switch;

/**
 * Row with a switch.
 *
 */

public final class SwitchRow implements ListItem {
    CheckedListener listener;

    /**
     * Holds the view from the latest bindView, so toggle may be called only after bindView has
     * run.
     */
    private Switch switchView;
    boolean checked;

    /** A row whose switch shows checked and reports its clicks to listener. */
    public SwitchRow(CheckedListener listener, boolean checked) {
        this.listener = listener;
        this.checked = checked;
    }

    /**
     * Inflates the switch row view from the corresponding layout file.
     *
     * @return the inflated row view
     */
    @Override
    public View bindView(Context context, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_switch_new, parent, false);

        switchView = (Switch) row.findViewById(R.id.switch_item);
        switchView.setOnClickListener(new SwitchClickListener(this));
        // Restores the stored state on a newly inflated view.
        switchView.setChecked(checked);
        return row;
    }

    /**
     * Stores the switch state, flipping the switch first if requested.
     *
     * @param performClick whether the switch should be flipped first
     */
    public void toggle(boolean performClick) {
        if (performClick) {
            switchView.setChecked(!switchView.isChecked());
        }
        // The stored value copies the view's state, and SwitchClickListener reports this stored
        // value.
        this.checked = switchView.isChecked();
    }

    @Override
    public boolean isEnabled() {
        // The row reports itself as disabled; clicks are handled by the switch itself.
        return false;
    }

    /**
     * Determines whether the switch is checked, i.e. on.
     *
     * @return true if it's on
     */
    public boolean isChecked() {
        return checked;
    }

    /** Sets the stored state and, once bound, the switch. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }
}
