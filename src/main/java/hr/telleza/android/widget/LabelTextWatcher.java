package hr.telleza.android.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit made while hasError is set calls LabelEditText.clearError; the other callbacks do
 * nothing.
 */
final class LabelTextWatcher implements TextWatcher {

	LabelTextWatcher(LabelEditText text1) {
		text = text1;
	}

	final LabelEditText text;

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (text.hasError)
			LabelEditText.clearError(text);
	}
}
