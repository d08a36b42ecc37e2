/*
 * An InputFilter that drops every character of the inserted range that is neither a letter nor a
 * space and keeps the rest in order.
 */
package hr.telleza.android.jimba.telenor.common;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Basic input filter for edit boxes which only accepts letters and spaces.
 */
public final class LettersOnlyFilter implements InputFilter {

	@Override
	public final CharSequence filter(CharSequence source,
			int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder keeper = new StringBuilder(end - start);
		boolean letters = true;
		for (int i = start; i < end; ++i) {
			char c = source.charAt(i);
			if (Character.isLetter(c) || c == ' ') {
				keeper.append(c);
			} else {
				letters = false;
			}
		}

		// Null tells the framework to accept the insertion as typed; it is returned only when
		// nothing was dropped, e.g. "ab c" passes whole while "a1b" is replaced by "ab".
		if (letters) {
			return null;
		} else {
			// Spanned input gets a SpannableString result with spans copied from the source; plain
			// input gets the builder itself.
			if (source instanceof Spanned) {
				SpannableString addedText = new SpannableString(keeper);
				TextUtils.copySpansFrom((Spanned) source, start, keeper.length(), null, addedText, 0);
				return addedText;
			} else {
				return keeper;
			}
		}
	}

}
