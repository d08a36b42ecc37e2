/*
 * View holder for PaymentMenuItem rows. It caches the title TextView once, then applies text,
 * icons, colour and background according to each item's style.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.jimba.telenor.R;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

final class PaymentMenuItemHolder implements ItemViewHolder {
    TextView label;
    final PaymentMenuItem item;

    PaymentMenuItemHolder(PaymentMenuItem item) {
        this.item = item;
    }

    @Override
    public final void initView(View view) {
        this.label = view.findViewById(R.id.itemTitle);
    }

    @Override
    public final void bindItem(InflatingItem item) {
        // The bound item is cast to PaymentMenuItem, so only such items may be bound. Colours are
        // read through the activity of the item given at construction.
        PaymentMenuItem menuItem = (PaymentMenuItem) item;
        this.label.setText(menuItem.label);
        switch (menuItem.style) {
            // Style 0 shows both icons. Style 1 drops the left icon and uses a different colour
            // and background. Any other style sets only the text and keeps the view's previous
            // look.
            case 0:
                this.label.setCompoundDrawablesWithIntrinsicBounds(menuItem.leftIcon, 0, menuItem.rightIcon, 0);
                this.label.setTextColor(this.item.activity.getResources().getColor(R.color.monthly_transactions_fragment_color_3));
                this.label.setBackgroundResource(R.drawable.payment_menu_item_holder_drawable_2);
                return;
            case 1:
                this.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, menuItem.rightIcon, 0);
                this.label.setTextColor(this.item.activity.getResources().getColor(R.color.payment_menu_item_holder_color));
                this.label.setBackgroundResource(R.drawable.payment_menu_item_holder_drawable);
                return;
            default:
                return;
        }
    }
}
