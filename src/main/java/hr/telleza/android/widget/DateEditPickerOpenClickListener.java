/*
 * Each click calls the picker's showDialog(), which returns at once while the dialog is already
 * showing.
 */
package hr.telleza.android.widget;

import android.view.View;

/**
 * Every click opens the picker's date dialog.
 */
final class DateEditPickerOpenClickListener implements View.OnClickListener {

	final DateEditPicker picker;

	DateEditPickerOpenClickListener(DateEditPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		picker.showDialog();
	}

}
