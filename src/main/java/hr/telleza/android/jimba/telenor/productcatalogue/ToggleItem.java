/*
 * List row wrapping one ToggleFieldTN, inflating the toggle layout with a ToggleHolder; the holder
 * and ToggleCheckedListener read and update the toggle field directly.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldTN;

public final class ToggleItem extends InflatingItem {
    /**
     * ToggleCheckedListener writes the switch state into this object.
     */
    final ToggleFieldTN toggle;

    ToggleItem(ToggleFieldTN toggle) {this.toggle = toggle;}

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_toggle_row;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ToggleHolder();
    }

    public final ToggleFieldTN getToggle() {
        return toggle;
    }
}
