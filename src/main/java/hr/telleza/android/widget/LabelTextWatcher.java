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
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		if (text.hasError)
			LabelEditText.clearError(text);
	}
}
