/*
 * Runnable that reloads the given fragment's transactions, posted by RemittanceListFragment after
 * a details screen returns successfully.
 */
package hr.telleza.android.jimba.telenor.remittance;

final class RefreshRunnable implements Runnable {
    final RemittanceListFragment fragment;

    RefreshRunnable(RemittanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadTransactions();
    }
}
