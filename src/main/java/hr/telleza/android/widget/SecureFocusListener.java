/*
 * Hides the soft keyboard, using the edit's window token, whenever a SecureEditText gains focus;
 * losing focus does nothing.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SecureFocusListener implements android.view.View.OnFocusChangeListener {

	SecureFocusListener(SecureEditText editText1) {
		text = editText1;
	}

	final SecureEditText text;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			InputMethodManager inputmethodmanager = (InputMethodManager) text
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The hide request is made only while the input method manager reports itself active.
			if (inputmethodmanager.isActive())
				inputmethodmanager.hideSoftInputFromWindow(
						text.getWindowToken(), 0);
		}
	}
}
