package hr.telleza.android.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit made while hasError is set calls NumericLabelEdit.clearError; the other callbacks do
 * nothing.
 */
final class NumericTextWatcher implements TextWatcher {

	NumericTextWatcher(NumericLabelEdit editText) {
		edit = editText;
	}

	final NumericLabelEdit edit;

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		if (edit.hasError)
			edit.clearError();
	}
}
