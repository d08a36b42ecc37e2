/*
 * Wraps the held fragment's reloadTransactions so it can be posted to a Handler and run later.
 */
package hr.telleza.android.jimba.telenor.transactions;

final class ReloadTransactionsRunnable implements Runnable {

    final TransactionsFragment fragment;
    ReloadTransactionsRunnable(TransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.reloadTransactions();
    }
}
