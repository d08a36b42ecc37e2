/*
 * List row for one card reservation. Search compares the text with the reservation amount
 * formatted by FormatHelper.formatAmount, using FilterableAdapter.containsAny, so other fields are
 * not searched. Rows are disabled, use the row_transaction layout and are filled by a
 * TransactionItemHolder made from this item.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardReservationTN;

import java.util.List;

public class TransactionItem extends InflatingItem implements FilterableItem {
    final CardTransactionsListFragment owner;
    final CardReservationTN reservation;
    final boolean highlighted;


    public TransactionItem(CardTransactionsListFragment owner, CardReservationTN reservation) {
        super();
        this.owner = owner;
        this.reservation = reservation;

        // highlighted is always false, so TransactionItemHolder always clears the row background.
        this.highlighted = false;
    }

    @Override
    public boolean matches(CharSequence constraint, List words) {
        // This needs a non-null reservation and amount. TransactionGroupItem overrides this method
        // because it has neither.
        return FilterableAdapter.containsAny(constraint, FormatHelper.formatAmount((Number) reservation.getAmount().getAmount()));
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.row_transaction;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new TransactionItemHolder(this);
    }
}
