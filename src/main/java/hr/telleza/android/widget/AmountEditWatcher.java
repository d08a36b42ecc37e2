/*
 * Watches an AmountEdit's text and calls its onTextCleared whenever a change leaves the text
 * empty. When AppConstants.VERBOSE_LOG is set, it also logs the text before, during and after each
 * change.
 */
package hr.telleza.android.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import hr.telleza.android.AppConstants;

final class AmountEditWatcher implements TextWatcher {

	AmountEditWatcher(AmountEdit amountEdit) {
		edit = amountEdit;
	}

	final AmountEdit edit;

	@Override
	public final void afterTextChanged(Editable editable) {
		// This runs after every change, including setText, so clearing by any means triggers
		// onTextCleared.
		if (editable.length() == 0)
			edit.onTextCleared();
		if (AppConstants.VERBOSE_LOG)
			Log.d("AMOUNT_EDIT", (new StringBuilder("TextWatcher after: "))
					.append(editable).toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("AMOUNT_EDIT", (new StringBuilder("TextWatcher before: "))
					.append(s).toString());
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("AMOUNT_EDIT", (new StringBuilder("TextWatcher on: "))
					.append(s).toString());
	}
}
