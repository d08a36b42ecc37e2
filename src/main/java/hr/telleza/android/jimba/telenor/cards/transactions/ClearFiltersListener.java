/*
 * Resets the filter form: the dates go back to the range computed in initViews, the amount and
 * description fields are emptied, and the first currency is selected. The type spinner and the
 * second currency spinner keep their choices.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.view.View;

import hr.telleza.android.jimba.telenor.util.FormatHelper;

final class ClearFiltersListener implements View.OnClickListener {
    final CardTransactionsFilterActivity owner;

    ClearFiltersListener(CardTransactionsFilterActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        CardTransactionsFilterActivity.fromDateField.setText(FormatHelper.formatBelgradeDate(owner.fromDate));
        CardTransactionsFilterActivity.toDateField.setText(FormatHelper.formatBelgradeDate(owner.toDate));
        owner.minAmountField.setText("");
        owner.maxAmountField.setText("");
        // Position 0 holds the "all" label until handleResult swaps in a list of codes only.
        owner.currencySpinner.setSelection(0);
        owner.descriptionField.setText("");

    }
}
