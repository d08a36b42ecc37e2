/*
 * Opens a DateRangeDialogFragment for the to-date under the tag "toDate". It starts on the current
 * to-date, allows nothing before the from-date and nothing past now.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.Date;

final class ToDateClickListener implements View.OnClickListener {
   final CurrencyTransactionsFilterActivity activity;

   ToDateClickListener(CurrencyTransactionsFilterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DateRangeDialogFragment dialog = new DateRangeDialogFragment(false, FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateTo), FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateFrom), new Date());
      dialog.show(this.activity.getSupportFragmentManager(), "toDate");
   }
}
