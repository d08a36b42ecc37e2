/*
 * Steps the fragment one page back and reloads; handleResult hides this button on page one.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

final class PrevPageListener implements View.OnClickListener {
    final CurrencyExchangeTransactionsFragment fragment;

    PrevPageListener(CurrencyExchangeTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Changed before the reload because fetchTransactions reads pageNumber when it builds the
        // request.
        fragment.pageNumber--;
        fragment.reloadTransactions();
    }
}
