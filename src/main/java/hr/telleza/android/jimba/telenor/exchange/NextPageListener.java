/*
 * Steps the fragment one page forward and reloads; handleResult hides this button on the last
 * page.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

final class NextPageListener implements View.OnClickListener {
    final CurrencyExchangeTransactionsFragment fragment;

    NextPageListener(CurrencyExchangeTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Changed before the reload because fetchTransactions reads pageNumber when it builds the
        // request.
        fragment.pageNumber++;
        fragment.reloadTransactions();
    }
}
