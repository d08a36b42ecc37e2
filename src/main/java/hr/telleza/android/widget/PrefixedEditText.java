/*
 * An edit field that shows a prefix and a suffix as PrefixDrawable compound drawables beside its
 * text, and can return the typed text with the prefix in front.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.util.AttributeSet;

public class PrefixedEditText extends FontEditText {
    private String prefix = "";

    private String suffix = "";

    public PrefixedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    ColorStateList savedTextColors;

    public PrefixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Holds the text colors as they are right after base construction.
        savedTextColors = getTextColors();
    }

    public final String getPrefixedText() {
        Editable myEditable = super.getText();
        String myText = myEditable.toString();
        // With prefix "ab" and text "12" this returns "ab12". A null prefix left by setAffixes is
        // joined as "null".
        return prefix + myText;
    }

    public final void setAffixes(String prefixIn, String suffixIn) {
        prefix = prefixIn;
        suffix = suffixIn;

        // The prefix takes the left drawable and the suffix the right one; a side whose value is
        // null is left empty.
        if (prefixIn != null && suffixIn == null) {
            setCompoundDrawables(new PrefixDrawable(this, prefixIn), null, null, null);
        } else if (prefixIn == null && suffixIn != null) {
            setCompoundDrawables(null, null, new PrefixDrawable(this, suffixIn), null);
        } else {
            setCompoundDrawables(prefixIn == null ? null : new PrefixDrawable(this, prefixIn), null,
                    suffixIn == null ? null : new PrefixDrawable(this, suffixIn), null);
        }
    }
}
