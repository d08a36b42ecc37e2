/*
 * Orders AccountTN objects so that those whose normalized account number AccountHelper reports as
 * a primary arrangement come before the others; the stored activity reference plays no part in the
 * comparison.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.Comparator;

final class AccountOrderComparator implements Comparator {
    final BMLTransactionsListActivity activity;

    AccountOrderComparator(BMLTransactionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        AccountTN account = (AccountTN) o1;
        AccountTN otherAccount = (AccountTN) o2;
        // Two primaries or two non-primaries compare as 0, so order within each group is left to
        // the sort; a stable sort such as Collections.sort keeps their input order.
        boolean primary = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(account.getAccountNumber()));
        boolean otherPrimary = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(otherAccount.getAccountNumber()));
        // Primary arrangements are ordered first
        if (primary == otherPrimary) {
            return 0;
        }
        if (otherPrimary) {
            return 1;
        }
        return -1;
    }
}
