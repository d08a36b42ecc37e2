package hr.telleza.android.widget;

import android.content.DialogInterface;

/**
 * <code>DateEditPickerDismissListener</code> handles dismiss event on the date picker dialog
 * box.
 *
 * @see DateEditPicker
 * @see DateEditPickerCancelListener
 * @see DateEditPickerClickListener
 */
final class DateEditPickerDismissListener implements DialogInterface.OnDismissListener {

    /** Date picker whose dialog box is handled. */
    final DateEditPicker picker;

    /**
     * Create listener for specified picker.
     *
     * @param picker date picker whose dialog box is handled.
     */
    DateEditPickerDismissListener(DateEditPicker picker) {
        this.picker = picker;
    }

    /*
     * @see
     * android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismiss follows every way the dialog closes, so the flag is cleared even when neither
        // cancel nor a button ran.
        picker.dialogShowing = false;
    }
}
