/*
 * A CheckedTextView that sets its typeface from the ac_font attribute through FontUtils. The
 * two-argument constructor takes defaults from the FontCheckedTextViewStyle theme attribute, and
 * the three-argument one passes its defStyle in that role.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

public class FontCheckedTextView extends CheckedTextView {

    public FontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        applyFont(attrs, R.attr.FontCheckedTextViewStyle);
    }
    
    public FontCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        applyFont(attrs, defStyle);
    }
    
    private void applyFont(AttributeSet attrs, int defaultStyle) {
        // needed for layout-preview in designer to work
        if (isInEditMode()) {
            return;
        }
        
        // defaultStyle serves as the theme attribute holding defaults; without an ac_font in the
        // layout or that style, the platform typeface stays.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FontCheckedTextView, defaultStyle, 0);
        String fontPath = array.getString(R.styleable.FontCheckedTextView_ac_font);
        if (fontPath != null) {
            FontUtils.setFont(this, fontPath);
        }
        
        array.recycle();
    }
}
