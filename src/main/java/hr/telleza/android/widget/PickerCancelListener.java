/*
 * When the dialog is cancelled, this clears the EditPicker's dialogShowing flag before dismissing,
 * so the picker stops recording the dialog as shown.
 */
package hr.telleza.android.widget;

import android.content.DialogInterface;

final class PickerCancelListener implements DialogInterface.OnCancelListener {

	PickerCancelListener(EditPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		picker.dialogShowing = false;
		dialog.dismiss();
	}

	final EditPicker picker;
}
