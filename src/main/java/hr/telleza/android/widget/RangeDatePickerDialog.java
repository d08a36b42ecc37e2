/*
 * Date picker dialog that keeps the picked date within optional bounds. On Honeycomb and later the
 * bounds are handed to the platform DatePicker. On older versions they are kept as calendars, and
 * onDateChanged snaps a date outside them back to the nearest bound.
 */
package hr.telleza.android.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** Date picker dialog with an optional minimum and maximum date. */
public final class RangeDatePickerDialog extends DatePickerDialog {

    /**
     * Set only below Honeycomb; null means no bound on that side.
     */
    private Calendar minCalendar, maxCalendar;

    public RangeDatePickerDialog(Context context, OnDateSetListener callBack, int year, int month,
            int day) {
        super(context, callBack, year, month, day);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // init registers this dialog as the picker's date-changed listener, so onDateChanged
            // below receives its changes.
            getDatePicker().init(year, month, day, this);
        }
    }

    public final void setMinDate2(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getDatePicker().setMinDate(date.getTime());
        } else {
            minCalendar = Calendar.getInstance();
            minCalendar.setTime(date);
            // Midnight at the start of the day, so any time on the minimum day itself is allowed.
            minCalendar.set(Calendar.HOUR_OF_DAY, 0);
            minCalendar.set(Calendar.MINUTE, 0);
            minCalendar.set(Calendar.SECOND, 0);
            minCalendar.set(Calendar.MILLISECOND, 0);
        }
    }

    public final void setMaxDate2(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getDatePicker().setMaxDate(date.getTime());
        } else {
            maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(date);
            // The last millisecond of the day, so the whole maximum day is allowed.
            maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
            maxCalendar.set(Calendar.MINUTE, 59);
            maxCalendar.set(Calendar.SECOND, 59);
            maxCalendar.set(Calendar.MILLISECOND, 999);
        }
    }

    /*
     * @see android.app.DatePickerDialog#onDateChanged(android.widget.DatePicker, int, int, int)
     */
    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        // getInstance keeps the current time of day, which lies between a bound's midnight and
        // 23:59:59.999, so only the day decides the comparisons.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        if (minCalendar != null && cal.before(minCalendar)) {
            view.updateDate(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                    minCalendar.get(Calendar.DAY_OF_MONTH));
        } else if (maxCalendar != null && cal.after(maxCalendar)) {
            view.updateDate(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH),
                    maxCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Only a date within the bounds reaches the base class handler.
            super.onDateChanged(view, year, month, day);
        }
    }
}
