/*
 * Describes one account row for a list adapter. It holds the title, amount, currency and highlight
 * flag, names the row layout to inflate, and hands the binding work to a new AccountItemHolder.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class AccountItem extends InflatingItem {

    String title;
    String amount;
    String currency;
    boolean highlighted;

    public AccountItem(String title, String amount, String currency, boolean highlighted) {
        this.title = title;
        this.amount = amount;
        this.currency = currency;
        this.highlighted = highlighted;
    }

    @Override
    public final boolean isEnabled() {
        // Returns false in every case, so the row is marked as not enabled.
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_item_account;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new AccountItemHolder();
    }
}
