/*
 * One row of the payment menu list, holding drawable, string and style ids plus a position.
 * PaymentMenuItemHolder draws the row, while bindView adjusts the right icon of a style-0 row to
 * match its expanded state.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.list.adapter.GroupItem;

final class PaymentMenuItem extends GroupItem {
    final PaymentMenuActivity activity;
    int leftIcon;
    int label;
    int rightIcon;
    int style;
    private int position;

    public PaymentMenuItem(PaymentMenuActivity activity, int left, int l, int right, int s, int pos) {
        this.activity = activity;
        this.leftIcon = left;
        this.label = l;
        this.rightIcon = right;
        this.style = s;
        this.position = pos;
    }

    @Override
    protected final void bindView(View view, boolean expanded) {
        // Only style-0 rows get the expand indicator. It replaces the right icon given to the
        // constructor and keeps the left one.
        if (this.style == 0) {
            TextView labelView = view.findViewById(R.id.itemTitle);
            int drawable = R.drawable.currency_exchange_fragment_drawable_3;
            if (expanded) {
                drawable = R.drawable.product_application_status_item_drawable;
            }
            labelView.setCompoundDrawablesWithIntrinsicBounds(this.leftIcon, 0, drawable, 0);
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.payment_menu_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new PaymentMenuItemHolder(this);
    }

    public final int getPosition() {
        return position;
    }
}
