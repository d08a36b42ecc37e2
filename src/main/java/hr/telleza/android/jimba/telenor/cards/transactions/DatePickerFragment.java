package hr.telleza.android.jimba.telenor.cards.transactions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.LabelEditText;
import hr.telleza.android.widget.RangeDatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date dialog that writes the chosen date into the filter activity's From or To field.
 */
public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
    private boolean isFromPicker = false;
    private Date initialDate;
    private Date maxDate;
    private Date minDate;

    /**
     * Used when the system recreates the fragment. onCreate then reads the field, the bounds and
     * the initial date back from the arguments that the other constructor set.
     */
    public DatePickerFragment() {
        super();
    }

    /**
     * minDate and maxDate may be null, leaving that side unbounded.
     */
    public DatePickerFragment(boolean isFromPicker, Date initialDate, Date minDate, Date maxDate) {
        super();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromPicker", isFromPicker);
        arguments.putSerializable("maxDate", maxDate);
        arguments.putSerializable("minDate", minDate);
        arguments.putSerializable("initialDate", initialDate);
        setArguments(arguments);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFromPicker = getArguments().getBoolean("isFromPicker");
        this.maxDate = (Date) getArguments().getSerializable("maxDate");
        this.minDate = (Date) getArguments().getSerializable("minDate");
        this.initialDate = (Date) getArguments().getSerializable("initialDate");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current date as the default date in the picker
        // (the day of the field, which FormatHelper reads in Belgrade's zone: the bank's days)
        final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        if (this.initialDate != null) {
            // if initial date is supplied, use that
            c.setTime(initialDate);
        }
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, and the dialog takes the same form; March is 2.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new RangeDatePickerDialog instance and return it
        RangeDatePickerDialog datePickerDialog = new RangeDatePickerDialog(
                getActivity(),
                this,
                year, month, day
        );
        if (this.minDate != null) {
            datePickerDialog.setMinDate2(hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment.deviceDay(this.minDate));
        }
        if (this.maxDate != null) {
            datePickerDialog.setMaxDate2(hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment.deviceDay(this.maxDate));
        }
        return datePickerDialog;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        // set changes only year, month and day and keeps the current time of day.
        c.set(year, month, day);
        // Writes through the static field, which points at the latest activity's view.
        LabelEditText fromOrToDateField = (isFromPicker ? hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionsFilterActivity.fromDateField : hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionsFilterActivity.toDateField);
        fromOrToDateField.setText(FormatHelper.formatBelgradeDate(c));
    }
}
