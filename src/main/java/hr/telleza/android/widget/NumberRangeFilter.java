/*
 * An input filter for a NumberRangeEdit. Without displayValues it delegates to rangeFilter. With
 * them, it accepts an edit only when the resulting text is a case-insensitive prefix of some
 * display value.
 */
package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.Spanned;

final class NumberRangeFilter implements InputFilter {

	final NumberRangeEdit edit;
	
	NumberRangeFilter(NumberRangeEdit numberRangeEdit) {
		edit = numberRangeEdit;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if(edit.displayValues == null) {
			return edit.rangeFilter.filter(source, start, end, dest, dstart, dend);
		}

		final String inserted = String.valueOf(source.subSequence(start, end));
    // For example, dest "ap" with "r" inserted at 2 gives "apr". That is kept if a value such as
    // "April" exists; otherwise returning "" rejects the insertion.
    final String newText = String.valueOf((new StringBuilder("")).append(dest.subSequence(0, dstart)).append(inserted).append(dest.subSequence(dend, dest.length())).toString()).toLowerCase();
		final String[] arr = edit.displayValues;
    for(final String displayValue : arr) {
        if(displayValue.toLowerCase().startsWith(newText)) {
            return inserted;
        }
    }

    return "";
	}
}
