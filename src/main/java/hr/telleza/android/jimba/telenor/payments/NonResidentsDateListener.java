/*
 * Keeps the non-resident payment date from falling before selectedDate when the date picker is
 * used.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

final class NonResidentsDateListener implements DateEditPickerListener {
    final DomesticPaymentNonResidentsActivity activity;

    NonResidentsDateListener(DomesticPaymentNonResidentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPick(DateEditPicker dateEditPicker) {
        Calendar chosen = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        chosen.setTime(activity.dateField.getDate());
        // The picked date is cut to midnight in the Belgrade time zone before comparing. For
        // example, day D at 15:00 becomes day D at 00:00; if selectedDate is day D+2 at midnight,
        // that is earlier, so the field is reset to selectedDate. An equal day is kept.
        chosen.set(chosen.HOUR_OF_DAY, 0);
        chosen.set(chosen.MINUTE, 0);
        chosen.set(chosen.SECOND, 0);
        chosen.set(chosen.MILLISECOND, 0);
        if (new Date(chosen.getTimeInMillis()).compareTo(activity.selectedDate) < 0) {
            activity.dateField.setDate(activity.selectedDate);
        }
    }
}
