package hr.telleza.android.jimba.telenor.payments.transactions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.RangeDatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Fragment used for picking date in transaction filter activity.
 */
public final class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * A null date means no preset: today for the initial date, and no bound for min or max.
     */
    private Date initialDate, maxDate, minDate;

    private boolean fromFilter = false;

    public DatePickerFragment() {

    }

    /**
     * fromFilter picks the target field: true writes the "from" date, false the "to" date. The
     * values travel in the arguments, so a fragment that the system recreates keeps them.
     */
    public DatePickerFragment(boolean fromFilter, Date initialDate, Date minDate, Date maxDate) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("fromFilter", fromFilter);
        arguments.putSerializable("maxDate", maxDate);
        arguments.putSerializable("minDate", minDate);
        arguments.putSerializable("initialDate", initialDate);
        setArguments(arguments);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromFilter = getArguments().getBoolean("fromFilter");
        this.maxDate = (Date) getArguments().getSerializable("maxDate");
        this.minDate = (Date) getArguments().getSerializable("minDate");
        this.initialDate = (Date) getArguments().getSerializable("initialDate");
    }

    /**
     * The picker opens on initialDate, or on the current date when it is null. Only bounds that
     * were given are applied.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The day of the field, which FormatHelper reads in Belgrade's zone (the bank's days).
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        if (initialDate != null) {
            calendar.setTime(this.initialDate);
        }
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January = 0). The picker takes and returns months the same
        // way, so no shift is needed.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        RangeDatePickerDialog dialog = new RangeDatePickerDialog(getActivity(), this, year, month, day);
        if (minDate != null) {
            dialog.setMinDate2(deviceDay(minDate));
        }
        if (maxDate != null) {
            dialog.setMaxDate2(deviceDay(maxDate));
        }

        return dialog;
    }

    /**
     * The day of a bound (a field's day, read in Belgrade's zone as FormatHelper parses it) at its
     * start in the device's zone, where the picker counts its days.
     */
    public static Date deviceDay(Date date) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        day.setTime(date);
        return new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).getTime();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the date fields are set. The time of day stays at the moment the picker closed; the
        // formatted date does not use it.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        (fromFilter ? TransactionsFilterActivity.dateFromField : TransactionsFilterActivity.dateToField)
                .setText(FormatHelper.formatDotDate(calendar));
    }
}
