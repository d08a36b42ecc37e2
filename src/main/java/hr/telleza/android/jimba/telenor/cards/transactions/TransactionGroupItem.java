/*
 * Header row for one date group in the card transaction list. It passes a null reservation to
 * TransactionItem. Its matches returns true without touching that reservation, so headers stay
 * listed whatever the search text is. It is also disabled, and bindView shows only the date label.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;

import java.util.List;

public final class TransactionGroupItem extends TransactionItem {
    final CardTransactionsListFragment owner2;
    private String label;

    public TransactionGroupItem(CardTransactionsListFragment owner, String timePeriod) {
        super(owner, null);
        this.owner2 = owner;
        this.label = timePeriod;
    }

    @Override
    public final boolean matches(CharSequence constraint, List words) {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final View bindView(Context context, View root, ViewGroup parent) {
        if (root == null) {
            // The root of the separator layout is cast straight to TextView below, and a reused
            // root must be a TextView too.
            root = LayoutInflater.from(context).inflate(R.layout.row_transaction_group_separator, parent, false);
        }

        ((TextView) root).setText(label);

        return root;
    }
}
