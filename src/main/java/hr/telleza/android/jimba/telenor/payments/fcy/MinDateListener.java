/*
 * Stops the user choosing a date earlier than the activity's valueDate. On each pick it truncates
 * the picker's date to midnight in the Europe/Belgrade zone and compares that with valueDate. If
 * the truncated date is earlier, it writes valueDate back into the picker; otherwise the pick
 * stays as it is.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

final class MinDateListener implements DateEditPickerListener {
    final FCYNewPaymentActivity activity;

    MinDateListener(FCYNewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPick(DateEditPicker dateEditPicker) {
        // Clearing the time fields makes a pick compare by its calendar day. For example, 10:30 on
        // some day becomes 00:00 that day before it is compared with valueDate.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        start.setTime(activity.dateEditPicker.getDate());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Date selectedDate = new Date(start.getTimeInMillis());
        if (selectedDate.compareTo(activity.valueDate) < 0) {
            activity.dateEditPicker.setDate(activity.valueDate);
        }
    }
}
