/*
 * Hides the soft keyboard each time the date picker gains focus, but only if an input method is
 * active.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class DateEditPickerFocusListener implements View.OnFocusChangeListener {

	final DateEditPicker picker;

	DateEditPickerFocusListener(DateEditPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			final InputMethodManager mgr = (InputMethodManager) picker
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			if (mgr.isActive()) {
				mgr.hideSoftInputFromWindow(picker.getWindowToken(), 0);
			}
		}
	}

}
