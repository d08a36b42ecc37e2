/*
 * An input filter for a SecurePasswordText that returns maskChar characters in place of typed
 * input and keeps the real characters in secret, a ByteSerializable. Each accepted edit builds a
 * new ByteSerializable through replaceChars, which wipes the old one. While suppressFilter is set,
 * the mask is still returned but secret is left unchanged.
 */
package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;

import java.util.Arrays;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.ByteSerializable;

final class SecureCharFilter implements InputFilter {

	SecureCharFilter(SecurePasswordText securePasswordText) {
		text = securePasswordText;
	}

	final SecurePasswordText text;

	/**
	 * Splices replacement over the chars from start to end of original. For example, "abcd" with
	 * start 1, end 3 and "X" yields "aXd", of length 4 - 2 + 1 = 3. The original is wiped only
	 * after the result exists.
	 */
	private static ByteSerializable replaceChars(ByteSerializable original, int start, int end,
			CharSequence replacement) {
		char orginalArray[] = original.getChars();
		char resultArray[] = new char[original.length() - (end - start) + replacement.length()];
		if (start > 0) {
			System.arraycopy(orginalArray, 0, resultArray, 0, start);
		}
		for (int i = 0; i < replacement.length(); i++) {
			resultArray[i + start] = replacement.charAt(i);
		}

		// This copies the chars after end to follow the replacement, and is skipped when the edit
		// reaches the end.
		if (orginalArray.length - end > 0) {
			int offset = start + replacement.length();
			System.arraycopy(orginalArray, end, resultArray, offset,
					resultArray.length - offset);
		}
		ByteSerializable result = ByteSerializable.fromChars(resultArray);
		original.wipe();
		return result;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("filter(<")).append(end - start).append(" chars>, ").append(start)
					.append(", ").append(end).append(", ").append(dend).append(", ").append(dstart)
					.append(", ").append(dend).toString());
		// There is one mask character per source character, so a deletion, whose source is empty,
		// yields an empty mask.
		char sbArray[] = new char[end - start];
		Arrays.fill(sbArray, SecurePasswordText.maskChar);
		SpannableString spannablestring = new SpannableString(new String(sbArray));
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("sb=")).append(spannablestring.toString())
					.append(" orginalText=").append(text.secret).toString());
		if (!text.suppressFilter) {
			text.secret = replaceChars(text.secret, dstart, dend,
					source.subSequence(start, end));
			// This sets a selection span at the end of the returned mask text.
			Selection.setSelection(spannablestring, spannablestring.length());
		}
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("orginalText=")).append(
					text.secret).toString());
		return spannablestring;
	}
}
