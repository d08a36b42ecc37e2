package hr.telleza.android.jimba.telenor.remittance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.RangeDatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date picker that writes the chosen date, formatted with formatBelgradeDate, into
 * RemitancesFilterActivity's static fromDateField or toDateField.
 */
public final class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
	private boolean fromDate  = false;
	private Date    selectedEnd;
	private Date    minDate;
	private Date    maxDate;

	public DatePickerFragment(boolean forStartDate, Date max, Date min, Date selectedEnd) {
		Bundle arguments = new Bundle();
		arguments.putBoolean("fromDate", forStartDate);
		arguments.putSerializable("selectedEnd", selectedEnd);
		arguments.putSerializable("minDate", min);
		arguments.putSerializable("maxDate", max);
		setArguments(arguments);
	}

	/**
	 * Used when the system recreates the fragment. onCreate then reads the field, the bounds and
	 * the starting day back from the arguments that the other constructor set.
	 */
	public DatePickerFragment() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.fromDate = getArguments().getBoolean("fromDate");
		this.selectedEnd = (Date) getArguments().getSerializable("selectedEnd");
		this.minDate = (Date) getArguments().getSerializable("minDate");
		this.maxDate = (Date) getArguments().getSerializable("maxDate");
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Starts on maxDate, or today if it is null. Fields 1, 2 and 5 are YEAR, the 0-based MONTH
		// and DAY_OF_MONTH.
		// (the day of the field, which FormatHelper reads in Belgrade's zone: the bank's days)
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
		if (this.maxDate != null) {
			cal.setTime(this.maxDate);
		}
		int year  = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day   = cal.get(Calendar.DAY_OF_MONTH);
		RangeDatePickerDialog d = new RangeDatePickerDialog(getActivity(), this, year, month, day);
		if (this.minDate != null) {
			d.setMinDate2(hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment.deviceDay(this.minDate));
		}
		// The upper bound is selectedEnd. maxDate only chooses the starting day.
		if (this.selectedEnd != null) {
			d.setMaxDate2(hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment.deviceDay(this.selectedEnd));
		}
		return d;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
		// The picker's month is 0-based, matching Calendar.set.
		calendar.set(year, month, day);
		if (this.fromDate) {
			RemitancesFilterActivity.fromDateField.setText(FormatHelper.formatBelgradeDate(calendar));
			return;
		}
		RemitancesFilterActivity.toDateField.setText(FormatHelper.formatBelgradeDate(calendar));
	}
}
