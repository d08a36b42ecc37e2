package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.Comparator;

/** Closure class. */
final class NormalLoanAccountComparator implements Comparator {
    NormalLoanAccountComparator(LoansActivity activity) {
        this.activity = activity;
    }

    final LoansActivity activity;

    /**
     * Puts primary-arrangement accounts ahead of the rest. It returns 1 only when just the second
     * account is primary, and 0 when both or neither are.
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        final AccountTN acc1 = (AccountTN) o1;
        final AccountTN acc2 = (AccountTN) o2;

        final boolean isAcc1 = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(acc1.getAccountNumber()));
        final boolean isAcc2 = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(acc2.getAccountNumber()));

        // Two primary (or two non-primary) accounts compare equal, so a stable sort such as
        // Collections.sort keeps their incoming order.
        if (isAcc1 == isAcc2) {
            return 0;
        }
        if (isAcc2) {
            return 1;
        }
        return -1;
    }

}
