/*
 * When run, starts a CustomerAccountLoader with empty type lists and empty string arguments on the
 * given fragment's child fragment manager. Unlike LoansActivity, which requests only TERM_LOAN and
 * CREDIT_FACILITY, it passes no kinds. The fragment must be attached when this runs.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;

import java.util.ArrayList;

final class TransactionsLoadRunnable implements Runnable {
    final LoanAccountDetailsFragment fragment;

    TransactionsLoadRunnable(LoanAccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        //noinspection unchecked
        new CustomerAccountLoader().configure(new ArrayList(), new ArrayList(), Integer.valueOf(50), Integer.valueOf(1), "", "").execute(fragment.getChildFragmentManager());
    }
}
