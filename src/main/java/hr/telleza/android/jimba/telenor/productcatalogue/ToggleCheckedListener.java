/*
 * Writes each switch change straight into the bound item's ToggleFieldTN, so the model holds the
 * value the user last set.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.widget.CompoundButton;

final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleHolder holder;
    final ToggleItem item;

    ToggleCheckedListener(ToggleHolder holder, ToggleItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.item.toggle.setToggleValue(checked);
    }
}
