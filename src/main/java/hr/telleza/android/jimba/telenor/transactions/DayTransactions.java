/*
 * Per-day bucket for the monthly grid: credit and debit counts and the day's transactions,
 * starting empty, plus the owning fragment.
 */
package hr.telleza.android.jimba.telenor.transactions;

import java.util.ArrayList;

final class DayTransactions {
    int creditCount;
    int debitCount;
    ArrayList transactions;
    final MonthlyTransactionsFragment fragment;

    public DayTransactions(MonthlyTransactionsFragment monthlyFragment) {
        this.fragment = monthlyFragment;
        transactions = new ArrayList();
    }
}
