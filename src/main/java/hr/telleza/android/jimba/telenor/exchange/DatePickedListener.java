package hr.telleza.android.jimba.telenor.exchange;

import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;

import java.util.Calendar;

/**
 * Stores the picked date on the fragment and reloads rates. The list, including the date header,
 * is rebuilt when the results arrive.
 */
final class DatePickedListener implements DateEditPickerListener {
   final DatePickerListItem row;

   DatePickedListener(DatePickerListItem row) {
      this.row = row;
   }

   @Override
   public final void onPick(DateEditPicker picker) {
      // A new Calendar is assigned instead of mutating the old one, so the instance the row holds
      // is left unchanged.
      this.row.hostFragment.calendar = Calendar.getInstance();
      this.row.hostFragment.calendar.setTime(this.row.picker.getDate());
      CurrencyExchangeFragment.reloadRates(this.row.hostFragment, this.row.hostFragment.calendar);
   }
}
