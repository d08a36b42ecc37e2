/*
 * Opens a DateRangeDialogFragment for the from-date (isFrom true) under the tag "fromDate". It
 * never sets a minimum date, and the maximum is either the to-date or now.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.Date;

final class FromDateClickListener implements View.OnClickListener {
   final CurrencyTransactionsFilterActivity activity;

   FromDateClickListener(CurrencyTransactionsFilterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DateRangeDialogFragment dialog;
      // Once a to-date is set, it is the maximum date (and the initial one while no from-date is
      // set). This keeps the from-date from falling after it.
      if(CurrencyTransactionsFilterActivity.dateTo != null && CurrencyTransactionsFilterActivity.dateTo.getTextString().toString().length() > 0) {
         if(CurrencyTransactionsFilterActivity.dateFrom != null && CurrencyTransactionsFilterActivity.dateFrom.getTextString().toString().length() > 0) {
            // With both dates set, the dialog opens on the current from-date.
            dialog = new DateRangeDialogFragment(true, FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateFrom), (Date)null, FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateTo));
         } else {
            dialog = new DateRangeDialogFragment(true, FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateTo), (Date)null, FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateTo));
         }
      } else {
         // Without a to-date, now is the maximum, so no future from-date can be picked. The dialog
         // starts on the current from-date field.
         dialog = new DateRangeDialogFragment(true, FormatHelper.parseDateField(CurrencyTransactionsFilterActivity.dateFrom), (Date)null, new Date());
      }

      dialog.show(this.activity.getSupportFragmentManager(), "fromDate");
   }
}
