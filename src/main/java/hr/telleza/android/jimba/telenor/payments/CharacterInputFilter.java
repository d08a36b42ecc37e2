/*
 * Restricts typed or pasted text to the characters the activity's isAllowedReferenceChar accepts,
 * working as an Android InputFilter on the inserted range.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

final class CharacterInputFilter implements InputFilter {
    final DomesticPaymentActivity activity;

    CharacterInputFilter(DomesticPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Keeps only the characters isAllowedReferenceChar accepts. For example, "ab#c" with '#' rejected
        // becomes "abc".
        StringBuilder keepOriginal = new StringBuilder(end - start);
        boolean isAllAllowed = true;

        for (int i = start; i < end; i++)
        {
            char c = source.charAt(i);
            if (DomesticPaymentActivity.isAllowedReferenceChar(activity, c)) {
                keepOriginal.append(c);
            } else {
                isAllAllowed = false;
            }
        }

        // Returning null tells the framework to accept the inserted text as it is, so fully
        // allowed input is kept unchanged with no copy.
        if (isAllAllowed)
        {
            return null;
        }
        else if (source instanceof Spanned)
        {
            SpannableString sp = new SpannableString(keepOriginal);
            TextUtils.copySpansFrom((Spanned) source, start, keepOriginal.length(), null, sp, 0);
            return sp;
        }
        else
        {
            return keepOriginal;
        }
    }
}
