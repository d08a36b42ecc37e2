package hr.telleza.android.widget;

import android.view.View;

/**
 * Every click opens the picker's date dialog.
 */
final class DateEditPickerClickListener2 implements View.OnClickListener {

	final DateEditPicker picker;

	DateEditPickerClickListener2(DateEditPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		picker.showDialog();
	}

}
