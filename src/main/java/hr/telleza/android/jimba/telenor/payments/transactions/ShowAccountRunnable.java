/*
 * Deferred task posted by TransactionsContainerFragment.showAccount. When it runs, it hands the
 * account fixed at construction to the child in fragment_container, and the cast requires that
 * child to be a TransactionsFragment.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import rs.brarilor.R;

final class ShowAccountRunnable implements Runnable {
    
    final TransactionsContainerFragment host;

    final AccountTN account;

    ShowAccountRunnable(TransactionsContainerFragment fragment, AccountTN account) {
        host = fragment;
        this.account = account;
    }

    @Override
    public void run() {
        TransactionsFragment fragment = (TransactionsFragment) host.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.setAccount(account);
    }
}
