/*
 * An AutoCompleteTextView that sets its typeface from the ac_font attribute through FontUtils. The
 * two-argument constructor takes defaults from the FontAutoCompleteTextViewStyle theme attribute,
 * and the three-argument one passes its defStyle in that role.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

public class FontAutoCompleteTextView extends AutoCompleteTextView {

    public FontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        applyFont(attrs, R.attr.FontAutoCompleteTextViewStyle);
    }
    
    public FontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        applyFont(attrs, defStyle);
    }
    
    private void applyFont(AttributeSet attrs, int defaultStyle) {
        // needed for layout-preview in designer to work
        if (isInEditMode()) {
            return;
        }
        
        // defaultStyle serves as the theme attribute holding default values; if neither the layout
        // nor that style gives an ac_font, the platform typeface stays.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FontAutoCompleteTextView, defaultStyle, 0);
        String fontPath = array.getString(R.styleable.FontAutoCompleteTextView_ac_font);
        if (fontPath != null) {
            FontUtils.setFont(this, fontPath);
        }
        
        array.recycle();
    }
}
