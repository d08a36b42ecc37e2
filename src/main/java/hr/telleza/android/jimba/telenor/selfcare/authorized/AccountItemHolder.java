/*
 * Caches the views of an inflated account row once in initView and fills them from an AccountItem
 * in bindItem. The row's left padding is recorded first, so each bind can restore it after
 * changing the background.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class AccountItemHolder implements ItemViewHolder {

    View itemView;
    TextView titleView;
    TextView subtitleView;
    TextView amountView;

    /**
     * Left padding as inflated, reused for all four sides on every bind.
     */
    int padding;

    @Override
    public final void initView(View view) {
        itemView = view;
        titleView = view.findViewById(R.id.text_account_name);
        subtitleView = view.findViewById(R.id.text_account_special);
        amountView = view.findViewById(R.id.text_account_money);

        padding = itemView.getPaddingLeft();
    }

    @Override
    public final void bindItem(InflatingItem item) {
        final AccountItem accountItem = (AccountItem) item;

        // A zero resource id clears the background, so an unhighlighted row does not keep the
        // alert drawable from an earlier bind.
        itemView.setBackgroundResource(accountItem.highlighted ? R.drawable.list_item_background_minor_alert : 0);
        // Setting a background resource can replace the view's padding with the drawable's own
        // padding, so the stored value is applied again afterwards.
        itemView.setPadding(padding, padding, padding, padding);

        titleView.setText(accountItem.title);
        subtitleView.setText(accountItem.amount);
        amountView.setText(accountItem.currency);
    }
}
