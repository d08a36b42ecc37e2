/*
 * Turns a finger lift into performClick. It returns false, so the touch is not consumed and the
 * view's own touch handling still runs.
 */
package hr.telleza.android.widget;

import android.view.MotionEvent;
import android.view.View;

final class DateEditPickerTouchListener implements View.OnTouchListener {

	final DateEditPicker picker;

	DateEditPickerTouchListener(DateEditPicker picker) {
		this.picker = picker;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			view.performClick();
		}
		return false;
	}

}
