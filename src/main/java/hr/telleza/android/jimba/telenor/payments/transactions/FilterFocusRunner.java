/*
 * Runnable that gives focus to its stored view when run, so that a TransactionsFilterActivity can
 * post the focus request to run later.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.view.View;

final class FilterFocusRunner implements Runnable {
    final TransactionsFilterActivity activity;
    final View view;

    FilterFocusRunner(final TransactionsFilterActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
