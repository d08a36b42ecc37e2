/*
 * Turns a tap on a transaction row into a launch of the details screen. The transaction is read
 * from the fragment's current adapter, so this only works once a result has arrived and an adapter
 * is set.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;

/**
 * Opens the details screen for the tapped transaction, passing it under the
 * "rs.brarilor.TRANSACTION" extra.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final CurrencyExchangeTransactionsFragment fragment;

    ChildClickListener(CurrencyExchangeTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The positions are the month group and the row within that group, which the adapter
        // resolves through its grouping.
        CurrencyExchangeTransactionTN val = (CurrencyExchangeTransactionTN) fragment.adapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(fragment.getActivity(), CurrencyTransactionDetailsActivity.class);
        intent.putExtra("rs.brarilor.TRANSACTION", val);
        fragment.startActivity(intent);
        // Returning false leaves the click unconsumed, so the list view still runs its own default
        // handling after the activity is started.
        return false;
    }
}
