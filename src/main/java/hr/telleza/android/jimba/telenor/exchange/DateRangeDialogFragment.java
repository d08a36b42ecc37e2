/*
 * Shows a date picker dialog for one end of the transaction filter's date range. It writes the
 * picked day into CurrencyTransactionsFilterActivity's static dateFrom or dateTo field, chosen by
 * isFrom. Callers pass the initial, minimum and maximum dates to the four-argument constructor.
 * onSaveInstanceState stores them and onCreateDialog reads them back, so a recreated dialog keeps
 * the same start day and bounds.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.RangeDatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateRangeDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
   private Date initialDate;
   private Date minDate;
   private Date maxDate;
   /**
    * Picks the target field: true writes dateFrom, false writes dateTo.
    */
   private boolean isFrom = false;

   /**
    * Android recreates fragments through this constructor. The fields are then restored from
    * the saved state in onCreateDialog.
    */
   public DateRangeDialogFragment() {

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("isFrom", this.isFrom);
      outState.putSerializable("initialDate", this.initialDate);
      outState.putSerializable("minDate", this.minDate);
      outState.putSerializable("maxDate", this.maxDate);
   }

   public DateRangeDialogFragment(boolean isFrom, Date initialDate, Date minDate, Date maxDate) {
      this.isFrom = isFrom;
      this.maxDate = maxDate;
      this.minDate = minDate;
      this.initialDate = initialDate;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Only a recreated fragment has saved state; a freshly built one keeps its constructor
      // values.
      if(savedInstanceState != null) {
         this.isFrom = savedInstanceState.getBoolean("isFrom", this.isFrom);
         this.initialDate = (Date) savedInstanceState.getSerializable("initialDate");
         this.minDate = (Date) savedInstanceState.getSerializable("minDate");
         this.maxDate = (Date) savedInstanceState.getSerializable("maxDate");
      }

      // (the day of the field, which FormatHelper reads in Belgrade's zone: the bank's days)
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
      // Without an initial date the calendar stays at the current time, so the dialog opens on
      // today.
      if(this.initialDate != null) {
         calendar.setTime(this.initialDate);
      }

      // Calendar.MONTH is zero-based, as the dialog expects; 5 March gives year, 2, 5.
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      // The dialog reports the picked day back to this fragment's onDateSet.
      RangeDatePickerDialog dialog = new RangeDatePickerDialog(this.getActivity(), this, year, month, day);
      if(this.minDate != null) {
         // Each bound is converted with DatePickerFragment.deviceDay before it is applied. A null
         // bound is simply not set.
         dialog.setMinDate2(hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment.deviceDay(this.minDate));
      }

      if(this.maxDate != null) {
         dialog.setMaxDate2(hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment.deviceDay(this.maxDate));
      }

      return dialog;
   }

   @Override
   public final void onDateSet(DatePicker view, int year, int month, int day) {
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
      // set(year, month, day) changes only the date fields and keeps the current time of day in
      // the Belgrade-zone calendar.
      calendar.set(year, month, day);
      if(this.isFrom) {
         CurrencyTransactionsFilterActivity.dateFrom.setText(FormatHelper.formatBelgradeDate(calendar));
      } else {
         CurrencyTransactionsFilterActivity.dateTo.setText(FormatHelper.formatBelgradeDate(calendar));
      }

   }
}
