/*
 * Stores a date picked in the dialog in the picker, clears its pending flag, refreshes the display
 * and notifies the pick listener if one is set. It then dismisses the picker's dialog.
 */
package hr.telleza.android.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class DateEditPickerDateSetListener implements DatePickerDialog.OnDateSetListener {

	final DateEditPicker picker;

	DateEditPickerDateSetListener(DateEditPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month from DatePicker is zero-based, like Calendar's, so it passes through
		// unchanged. The time of day is midnight local time.
		final Calendar date = new GregorianCalendar(year, monthOfYear,
				dayOfMonth);
		picker.date = date.getTime();
		picker.pending = false;
		picker.updateDisplay();
		if (null != picker.pickListener) {
			picker.pickListener.onPick(picker);
		}
		picker.dialog.dismiss();
	}

}
