package hr.telleza.android.widget;

import android.content.DialogInterface;

/**
 * <code>DateEditPickerCancelListener</code> handles cancel event on the date
 * picker dialog box.
 *
 * @see DateEditPicker
 * @see DateEditPickerDismissListener
 * @see DateEditPickerClickListener
 */
final class DateEditPickerCancelListener implements DialogInterface.OnCancelListener {

    /** Date picker whose dialog box is handled. */
    final DateEditPicker picker;

    /**
     * Create listener for specified date picker.
     *
     * @param picker date picker whose dialog box is handled.
     */
    DateEditPickerCancelListener(DateEditPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The click and dismiss listeners clear the same flag, so every way of closing leaves it
        // false.
        picker.dialogShowing = false;
        dialogInterface.dismiss();
    }
}
