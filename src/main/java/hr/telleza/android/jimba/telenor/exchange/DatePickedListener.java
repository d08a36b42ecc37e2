package hr.telleza.android.jimba.telenor.exchange;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;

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
      // is left unchanged. It holds the day picked (the field's text) at its start in Belgrade's zone: the bank's day.
      this.row.hostFragment.calendar = FormatHelper.parseBelgradeCalendar(picker.getText().toString());
      CurrencyExchangeFragment.reloadRates(this.row.hostFragment, this.row.hostFragment.calendar);
   }
}
