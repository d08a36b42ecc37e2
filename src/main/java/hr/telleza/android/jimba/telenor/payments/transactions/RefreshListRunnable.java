/*
 * Deferred task posted by TransactionsContainerFragment.refreshList. It reloads the transactions
 * of the child in the container's fragment_container slot, and the cast requires that child to be
 * a TransactionsFragment.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;

import rs.brarilor.R;

final class RefreshListRunnable implements Runnable {

    final TransactionsContainerFragment host;

    RefreshListRunnable(TransactionsContainerFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        TransactionsFragment fragment = (TransactionsFragment) host.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.reloadTransactions();
    }
}
