package hr.telleza.android.widget;

import android.content.DialogInterface;

/**
 * <code>DateEditPickerClickListener</code> handles button clicks on the date picker dialog box.
 * The dialog box is dismissed when click is performed on one of the buttons.
 *
 * @see DateEditPicker
 * @see DateEditPickerDismissListener
 * @see DateEditPickerCancelListener
 */
final class DateEditPickerClickListener implements DialogInterface.OnClickListener {

    /** Date picker whose dialog box is handled. */
    final DateEditPicker picker;

    /**
     * Create listener for specified picker.
     *
     * @param picker date picker whose dialog box is handled.
     */
    DateEditPickerClickListener(DateEditPicker picker) {
        this.picker = picker;
    }

    /*
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     * int)
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every button closes the dialog and clears the flag; which button it was is not inspected
        // here.
        picker.dialogShowing = false;
        dialogInterface.dismiss();
    }
}
