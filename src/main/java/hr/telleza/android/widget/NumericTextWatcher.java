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
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (edit.hasError)
			edit.clearError();
	}
}
