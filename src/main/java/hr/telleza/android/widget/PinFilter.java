/*
 * An input filter for a PINText that displays asterisks while splicing typed characters into
 * pinBytes. It uses dstart and dend directly as indexes into pinBytes, so the array stays aligned
 * with the text only while every entered character encodes to one byte.
 */
package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;

import hr.telleza.android.AppConstants;

final class PinFilter implements InputFilter {

	PinFilter(PINText text1) {
		text = text1;
	}

	final PINText text;

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("filter(<")).append(end - start)
					.append(" chars>, ").append(start).append(", ").append(end).append(", ")
					.append(dend).append(", ").append(dstart).append(", ").append(dend)
					.toString());
		// One asterisk per source character is returned in place of the source, so the widget
		// shows only the mask.
		SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
		for (int i = start; i < end; i++)
			spannablestringbuilder.append('*');

		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("sb="))
					.append(spannablestringbuilder.toString())
					.append(" orginalText=").append(text.pinBytes).toString());
		// Replace the edited range of the real PIN bytes with the typed input
		byte[] oldBytes = text.pinBytes;
		byte[] inserted = source.subSequence(start, end).toString().getBytes();
		// For example, pinBytes of "1234" with index 1 to 3 replaced by "9" gives 4 - 2 + 1 = 3
		// bytes, "194".
		int newLength = oldBytes.length - (dend - dstart) + inserted.length;
		byte[] newBytes = new byte[newLength];
		// dstart and dend are offsets in the displayed text, so pinBytes must stay aligned with it,
		// one entry per character.
		if (dstart > 0)
			System.arraycopy(oldBytes, 0, newBytes, 0, dstart);
		System.arraycopy(inserted, 0, newBytes, dstart, inserted.length);
		// This copies the bytes after dend to just past the inserted ones, and is skipped when
		// editing at the end.
		if (oldBytes.length - dend > 0) {
			int tailStart = dstart + inserted.length;
			System.arraycopy(oldBytes, dend, newBytes, tailStart, newLength - tailStart);
		}
		text.pinBytes = newBytes;
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("orginalText=")).append(
					text.pinBytes).toString());
		return spannablestringbuilder;
	}
}
