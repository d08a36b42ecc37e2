package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;

import hr.telleza.android.AppConstants;

/**
 * Shows one asterisk per typed character and keeps the real input in pinBytes by splicing the
 * edited range.
 */
final class PinFilter implements InputFilter {

	PinFilter(PINText text1) {
		text = text1;
	}

	final PINText text;

	@Override
	public final CharSequence filter(CharSequence charsequence, int i, int j,
			Spanned spanned, int k, int l) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("filter(<")).append(j - i)
					.append(" chars>, ").append(i).append(", ").append(j).append(", ")
					.append(l).append(", ").append(k).append(", ").append(l)
					.toString());
		SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
		for (int i1 = i; i1 < j; i1++)
			spannablestringbuilder.append('*');

		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("sb="))
					.append(spannablestringbuilder.toString())
					.append(" orginalText=").append(text.pinBytes).toString());
		// Replace the edited range of the real PIN bytes with the typed input
		byte[] oldBytes = text.pinBytes;
		byte[] inserted = charsequence.subSequence(i, j).toString().getBytes();
		// Example: 4 old bytes, replacing range 1-3 with 1 byte, gives 4 - 2 + 1 = 3 bytes.
		int newLength = oldBytes.length - (l - k) + inserted.length;
		byte[] newBytes = new byte[newLength];
		// k and l are offsets in the displayed text, so pinBytes must stay aligned with it, one
		// entry per character.
		if (k > 0)
			System.arraycopy(oldBytes, 0, newBytes, 0, k);
		System.arraycopy(inserted, 0, newBytes, k, inserted.length);
		// The tail after l is copied only when the edit stops before the end.
		if (oldBytes.length - l > 0) {
			int tailStart = k + inserted.length;
			System.arraycopy(oldBytes, l, newBytes, tailStart, newLength - tailStart);
		}
		text.pinBytes = newBytes;
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("orginalText=")).append(
					text.pinBytes).toString());
		return spannablestringbuilder;
	}
}
