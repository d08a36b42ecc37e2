package hr.telleza.android.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import hr.telleza.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <code>DateEditPickerDialog</code> shows custom date picker dialog. The picked date is kept
 * within the optional <code>minDate</code> and <code>maxDate</code> range, and the title shows
 * either a fixed text or the picked date in the given format, optionally prefixed with the
 * weekday.
 *
 * @see DateEditPicker
 */
final class DateEditPickerDialog extends DatePickerDialog {

    /**
     * Supplies showWeekday and the resources for the weekday names in the title.
     */
    final DateEditPicker picker;

    /**
     * Last accepted date. The month is zero-based, as in Calendar.
     */
    private int year, month, day;
    private Calendar minDate = null, maxDate = null;
    private CharSequence title = null;
    private SimpleDateFormat dateFormat = null;

    /**
     * Create custom instance of date picker dialog with application of <code>minDate</code> and
     * <code>maxDate</code> ranges and provided <code>format</code> of the date.
     *
     * @param picker date picker that will hold the dialog box to be created.
     * @param context context
     * @param callBack listener that handles pick.
     * @param y year to set
     * @param m month to set
     * @param d day to set
     * @param minDate minimum date allowed.
     * @param maxDate maximum date allowed.
     * @param title overridden title of the dialog or <code>null</code> to use defaults.
     * @param format custom format for the date in title or <code>null</code> to use default
     *        <code>dd.MM.yyyy</code> format when no title is given.
     */
    public DateEditPickerDialog(DateEditPicker picker, Context context, OnDateSetListener callBack, int y, int m,
            int d, Date minDate, Date maxDate, CharSequence title, SimpleDateFormat format) {
        super(context, callBack, y, m, d);
        this.picker = picker;
        setDateRange(minDate, maxDate);
        if (title != null) this.title = title;
        // A given format always wins. The default is created only when there is no title, so a
        // null format is never used: with a title, updateTitle shows the title instead.
        if (format != null) dateFormat = format; else if (title == null) dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        // Stores the initial date and sets the title. The initial date is not checked against the
        // range.
        setDate(null, false, y, m, d);
    }

    private void updateTitle(int y, int m, int d) {
        if (title != null) {
            setTitle(title);
        } else {
            Calendar cal = new GregorianCalendar(y, m, d);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the weekdays array needs seven entries
            // starting with Sunday.
            setTitle((picker.showWeekday ? (picker.getContext().getResources().getStringArray(R.array.weekdays)[cal
                    .get(Calendar.DAY_OF_WEEK) - 1] + ", ") : "")
                    + dateFormat.format(cal.getTime()));
        }
    }

    private void setDate(DatePicker datePicker, boolean update, int y, int m, int d) {
        // Only a clamped date is pushed back into the widget, which already shows a date the user
        // picked.
        if (datePicker != null && update) {
            datePicker.updateDate(y, m, d);
        }
        year = y;
        month = m;
        day = d;
        updateTitle(y, m, d);
    }

    /**
     * Set date picker range; either bound may be <code>null</code>, which leaves that bound
     * unchanged.
     *
     * @param minDate minimum date for the range.
     * @param maxDate maximum date for the range.
     */
    public final void setDateRange(Date minDate, Date maxDate) {
        // Max is moved to the end of its day and min to the start of its day. A midnight date on
        // either bound day therefore counts as in range.
        if (maxDate != null) {
            this.maxDate = Calendar.getInstance();
            this.maxDate.setTime(maxDate);
            this.maxDate.set(Calendar.HOUR_OF_DAY, 23);
            this.maxDate.set(Calendar.MINUTE, 59);
            this.maxDate.set(Calendar.SECOND, 59);
            this.maxDate.set(Calendar.MILLISECOND, 999);
        }
        if (minDate != null) {
            this.minDate = Calendar.getInstance();
            this.minDate.setTime(minDate);
            this.minDate.set(Calendar.HOUR_OF_DAY, 0);
            this.minDate.set(Calendar.MINUTE, 0);
            this.minDate.set(Calendar.SECOND, 0);
            this.minDate.set(Calendar.MILLISECOND, 0);
        }
    }

    /**
     * Get year in integer representation.
     *
     * @return year from date picker.
     */
    public final int getYear() {
        return year;
    }

    /**
     * Get month in integer representation.
     *
     * @return month from date picker in range <code>0-11</code> inclusive.
     */
    public final int getMonth() {
        return month;
    }

    /**
     * Get day of month in integer representation.
     *
     * @return day of month from date picker in range <code>1-31</code> inclusive.
     */
    public final int getDay() {
        return day;
    }

    /*
     * @see android.app.DatePickerDialog#onDateChanged(android.widget.DatePicker, int, int, int)
     */
    @Override
    public final void onDateChanged(DatePicker datePicker, int y, int m, int d) {
        // Midnight of the picked day, compared against the widened bounds.
        Calendar cal = new GregorianCalendar(y, m, d);
        if (minDate != null && cal.before(minDate)) {
            // A date outside the range snaps to the nearer bound, and the widget is updated to
            // match.
            setDate(datePicker, true, minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH),
                    minDate.get(Calendar.DAY_OF_MONTH));
        } else if (maxDate != null && cal.after(maxDate)) {
            setDate(datePicker, true, maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH),
                    maxDate.get(Calendar.DAY_OF_MONTH));
        } else {
            setDate(datePicker, false, y, m, d);
        }
    }


}
