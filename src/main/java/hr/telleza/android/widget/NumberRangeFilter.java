package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * With displayValues set, input is accepted only if the whole resulting text is a case-insensitive
 * prefix of some display value.
 */
final class NumberRangeFilter implements InputFilter {

	final NumberRangeEdit edit;
	
	NumberRangeFilter(NumberRangeEdit numberRangeEdit) {
		edit = numberRangeEdit;
	}

	@Override
	public final CharSequence filter(CharSequence charsequence, int i, int j,
			Spanned spanned, int k, int l) {
		if(edit.displayValues == null) {
			// Without display values, the numeric rangeFilter decides.
			return edit.rangeFilter.filter(charsequence, i, j, spanned, k, l);
		}

		final String s = String.valueOf(charsequence.subSequence(i, j));
    final String s1 = String.valueOf((new StringBuilder("")).append(spanned.subSequence(0, k)).append(s).append(spanned.subSequence(l, spanned.length())).toString()).toLowerCase();
		final String[] arr = edit.displayValues;
    for(final String s2 : arr) {
        if(s2.toLowerCase().startsWith(s1)) {
            return s;
        }
    }

    // An empty replacement rejects the insertion and leaves the field as it was.
    return "";
	}
}
