/*
 * An input filter for a PasswordText that shows one asterisk per typed character and splices the
 * real input into the text's secret byte array. The edit range is given in character offsets, so
 * it is converted to byte offsets within the encoded secret, which lets multi-byte characters line
 * up.
 */
package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;

import hr.telleza.android.AppConstants;

final class PasswordFilter implements InputFilter {

	PasswordFilter(PasswordText passwordText) {
		text = passwordText;
	}

	final PasswordText text;

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("filter(<")).append(end - start)
					.append(" chars>, ").append(start).append(", ").append(end)
					.append(", ").append(dend).append(", ").append(dstart)
					.append(", ").append(dend).toString());
		// The returned mask replaces the source, so the widget holds only asterisks, one per
		// source character.
		SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
		for (int i = start; i < end; i++)
			spannablestringbuilder.append('*');

		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("sb="))
					.append(spannablestringbuilder.toString())
					.append(" orginalText=").append(text.secret).toString());
		// Replace the edited range of the real password bytes with the typed input
		byte[] oldBytes = text.secret;
		byte[] inserted = source.subSequence(start, end).toString().getBytes();
		// dstart and dend are offsets in the displayed text, one per character, so they are
		// mapped to byte offsets within the encoded secret.
		String oldText = new String(oldBytes);
		// For example, with secret "añb" in UTF-8 (4 bytes), dstart 2 maps to 3 bytes for "añ" and
		// dend 3 maps to 4.
		int byteStart = oldText.substring(0, dstart).getBytes().length;
		int byteEnd = oldText.substring(0, dend).getBytes().length;
		// The new size is the old length minus the replaced bytes plus the inserted ones.
		// Replacing "b" with "c" in the example gives 4 - 1 + 1 = 4.
		int newLength = oldBytes.length - (byteEnd - byteStart) + inserted.length;
		byte[] newBytes = new byte[newLength];
		if (byteStart > 0)
			System.arraycopy(oldBytes, 0, newBytes, 0, byteStart);
		System.arraycopy(inserted, 0, newBytes, byteStart, inserted.length);
		// The tail after byteEnd is copied only when one exists, so appending at the end skips
		// this copy.
		if (oldBytes.length - byteEnd > 0) {
			int tailStart = byteStart + inserted.length;
			System.arraycopy(oldBytes, byteEnd, newBytes, tailStart, newLength - tailStart);
		}
		text.secret = newBytes;
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("orginalText=")).append(
					text.secret).toString());
		return spannablestringbuilder;
	}
}
