/*
 * One transaction row for the filterable list adapter. It holds a wrapped transaction together
 * with a payload, a group key, a subtitle and a highlight flag. It inflates the transaction
 * details layout with a TransactionRowHolder and decides whether search text hits it.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.List;

public class TransactionItem extends InflatingItem implements FilterableItem {

    final ITransactionWrapper wrapper;
    final Object payload;
    final boolean enabled;
    final boolean highlighted;
    final String groupKey;
    final String subtitle;

    /**
     * Always gives an enabled row; DateHeaderItem gets a disabled row by overriding isEnabled
     * instead.
     */
    public TransactionItem(ITransactionWrapper wrapper, Object payload,String groupKey,String subtitle,boolean highlighted) {
        this(wrapper, payload,groupKey,subtitle, true,highlighted);
    }

    public TransactionItem(ITransactionWrapper wrapper, Object payload,String groupKey,String subtitle, boolean enabled,boolean highlighted) {
        this.wrapper = wrapper;
        this.enabled = enabled;
        this.payload = payload;
        this.groupKey=groupKey;
        this.subtitle=subtitle;
        this.highlighted=highlighted;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Hands containsAny the filter text with five fields: formatted value date, formatted billing
     * amount, currency code, purpose and creditor name. A missing billing currency gives a null
     * amount and an empty code, and a missing creditor gives an empty name, so neither is
     * dereferenced.
     */
    @Override public boolean matches(CharSequence filter, List tokens) {

        return FilterableAdapter.containsAny(filter,
            FormatHelper.formatBelgradeDate(wrapper.getValueDate()),
            FormatHelper.formatAmount(wrapper.getBillingCurrency() != null ? wrapper.getBillingCurrency().getAmount() : null),
            wrapper.getBillingCurrency() != null ? wrapper.getBillingCurrency().getCode() : "",
            wrapper.getPurpose(),
            wrapper.getCreditor() != null ? wrapper.getCreditor().getName() : "");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_transaction_details;
    }

    /**
     * Each inflated row gets its own new holder.
     */
    @Override protected final ItemViewHolder createHolder() {

        return new TransactionRowHolder();
    }

}
