package hr.telleza.android.jimba.telenor.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment;
import hr.telleza.android.widget.DateEditPicker;

import java.util.Calendar;

/**
 * List row holding the date picker. It is disabled so list clicks never reach the fragment's rate
 * handling. Input comes only through the picker and the calendar button.
 */
public final class DatePickerListItem extends ExchangeListItem {
   public Calendar calendar;
   DateEditPicker picker;
   final CurrencyExchangeFragment hostFragment;

   public DatePickerListItem(CurrencyExchangeFragment owner, Calendar calendar) {
      super(owner);
      this.hostFragment = owner;
      this.calendar = calendar;
   }

   @Override
   public final View bindView(final Context context, View view, ViewGroup parent) {
      View rootView = LayoutInflater.from(context).inflate(R.layout.date_picker_list_item, parent, false);
      // Kept in a field so both listeners can read the chosen date from the picker. It shows and
      // opens on the calendar's day (Belgrade's, the bank's) as the device counts days.
      picker = (DateEditPicker) rootView.findViewById(R.id.picker);
      picker.setDate(DatePickerFragment.deviceDay(calendar.getTime()));
      // The maximum is the current moment, so future dates cannot be picked.
      picker.setMaxDate(Calendar.getInstance().getTime());
      picker.pickListener = new DatePickedListener(this);
      ((ImageView)rootView.findViewById(R.id.date_picker_list_item_view)).setOnClickListener(new CalendarButtonListener(this));
      return rootView;
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }
}
