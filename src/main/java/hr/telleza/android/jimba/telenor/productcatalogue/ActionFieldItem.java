/*
 * List row that wraps one ActionFieldTN and inflates the action-field layout with an
 * ActionFieldHolder, which reads the action field directly when binding.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ActionFieldTN;

public final class ActionFieldItem extends InflatingItem {
    /**
     * ActionFieldHolder reads this field directly as well as through getAction.
     */
    final ActionFieldTN action;

    ActionFieldItem(ActionFieldTN action) {this.action = action;}

    @Override
    public final boolean isEnabled() {
        // Reports the row as enabled, unlike the button, text and spacer rows in this package.
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_action_field;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new ActionFieldHolder();
    }

    public final ActionFieldTN getAction() {
        return action;
    }
}
