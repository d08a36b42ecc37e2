package hr.telleza.android.widget;

import android.view.View;

/**
 * Sets a background on focus; on focus loss it keeps the current one while hasError is set.
 */
final class NumericFocusListener implements android.view.View.OnFocusChangeListener {

	NumericFocusListener(NumericLabelEdit editText) {
		edit = editText;
	}

	final NumericLabelEdit edit;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			edit.setBackgroundResource(0x7f0803c1);
		} else if (!edit.hasError) {
			edit.setBackgroundResource(0x7f0803c3);
		}
	}
}
