/*
 * Clears the filter form. It empties both date fields, reached through the class because they are
 * static, and both amount fields. It then moves all four spinners back to their first entry.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

final class FilterResetListener implements View.OnClickListener {
   final CurrencyTransactionsFilterActivity activity;

   FilterResetListener(CurrencyTransactionsFilterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CurrencyTransactionsFilterActivity.dateFrom.setText("");
      CurrencyTransactionsFilterActivity.dateTo.setText("");
      this.activity.fromCurrencySpinner.setSelection(0);
      this.activity.fromAmount.setText("");
      this.activity.toAmount.setText("");
      this.activity.directionSpinner.setSelection(0);
      this.activity.fromAccountSpinner.setSelection(0);
      this.activity.toAccountSpinner.setSelection(0);
   }
}
