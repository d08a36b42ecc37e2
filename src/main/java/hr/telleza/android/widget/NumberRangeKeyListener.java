package hr.telleza.android.widget;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

/**
 * Accepts only NumberRangeEdit.DIGITS and keeps the value, as given by parseValue, at or below
 * maxValue.
 */
final class NumberRangeKeyListener extends NumberKeyListener {

	final NumberRangeEdit edit;

	NumberRangeKeyListener(NumberRangeEdit numberRangeEdit) {
		super();
		edit = numberRangeEdit;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {

		CharSequence filtered = null;
		// Drop characters from the end of the input until the value fits the maximum
		do {
			filtered = super.filter(source, start, end, dest, dstart, dend);
			if (filtered == null) {
				// A null from the superclass means the source range is accepted unchanged.
				filtered = source.subSequence(start, end);
			}
			String s = (new StringBuilder("")).append(dest.subSequence(0, dstart)).append(filtered)
					.append(dest.subSequence(dend, dest.length())).toString();
			// A text that would become empty is always accepted.
			if ("".equals(s))
				return s;
			try {
				if (edit.parseValue(s) <= edit.maxValue)
					return filtered;
			} catch (NumberFormatException e) {
				// A value too large to parse does not fit the maximum either.
			}
			// Each failing pass drops one more trailing character of the typed input.
			end--;
		} while (true);
	}

	@Override
	protected final char[] getAcceptedChars() {
		return NumberRangeEdit.DIGITS;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
