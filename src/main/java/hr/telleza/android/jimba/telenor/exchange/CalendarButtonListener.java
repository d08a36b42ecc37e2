/*
 * Handles taps on the calendar icon of the rate list's date row. It forwards a click to that row's
 * date picker, then reports a tracking event.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;

final class CalendarButtonListener implements View.OnClickListener {
   final DatePickerListItem row;

   CalendarButtonListener(DatePickerListItem row) {
      this.row = row;
   }

   @Override
   public final void onClick(View view) {
      this.row.picker.performClick();
      // The lookup result goes into the host fragment's shared piwikEvent field. It is tracked
      // only when an event named "CalendarName" exists under CURRENCY_EXCHANGE.
      this.row.hostFragment.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CURRENCY_EXCHANGE.toString(), "CalendarName");
      if(this.row.hostFragment.piwikEvent != null) {
         PiwikTracker.getInstance();
         PiwikTracker.trackEvent(this.row.hostFragment.getActivity().getApplication(), this.row.hostFragment.piwikEvent.getLevel1(), this.row.hostFragment.piwikEvent.getLevel2());
      }

   }
}
