/*
 * When the custom date dialog is clicked, builds a date from its year, month and day. It stores
 * that date in the picker, clears the pending flag, refreshes the display and dismisses the
 * dialog.
 */
package hr.telleza.android.widget;

import android.content.DialogInterface;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class DateEditPickerDialogListener implements DialogInterface.OnClickListener {

    final DateEditPickerDialog dialog;
    final DateEditPicker picker;

    DateEditPickerDialogListener(DateEditPicker picker, DateEditPickerDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Calendar date = new GregorianCalendar(this.dialog.getYear(),
                this.dialog.getMonth(), this.dialog.getDay());
        picker.date = date.getTime();
        picker.pending = false;
        picker.updateDisplay();
        // The callback parameter hides the field of the same name here. The pick listener is not
        // notified on this path.
        dialog.dismiss();
    }

}
