/*
 * Swaps a NumericLabelEdit's background when focus changes: the focused drawable on gain, and the
 * label background on loss unless hasError is set, which leaves the background as it is.
 */
package hr.telleza.android.widget;

import android.view.View;
import hr.telleza.android.R;

final class NumericFocusListener implements android.view.View.OnFocusChangeListener {

	NumericFocusListener(NumericLabelEdit editText) {
		edit = editText;
	}

	final NumericLabelEdit edit;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			edit.setBackgroundResource(R.drawable.numeric_edit_focused);
		} else if (!edit.hasError) {
			edit.setBackgroundResource(R.drawable.numeric_label_background);
		}
	}
}
