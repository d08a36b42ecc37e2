/*
 * Swaps a LabelEditText's background when focus changes. While the field has focus it shows the
 * text field drawable. On losing focus it shows the label drawable unless hasError is set.
 */
package hr.telleza.android.widget;

import android.view.View;
import hr.telleza.android.R;

final class LabelFocusListener implements android.view.View.OnFocusChangeListener {

	LabelFocusListener(LabelEditText text1) {
		text = text1;
	}

	final LabelEditText text;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			text.setBackgroundResource(R.drawable.text_field_background);
		} else if (!text.hasError) {
			text.setBackgroundResource(R.drawable.label_edit_focused);
		}
	}
}
