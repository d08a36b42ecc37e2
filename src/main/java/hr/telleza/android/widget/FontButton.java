/*
 * A Button that sets its typeface from the ac_font attribute through FontUtils. The constructors
 * without defStyle use the FontButtonStyle theme attribute for defaults, and the one-argument
 * constructor passes no layout attributes, so only that style can supply the font.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

public class FontButton extends Button {

    public FontButton(Context context) {
        super(context);
        
        applyFont(null, R.attr.FontButtonStyle);
    }
    
    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        applyFont(attrs, R.attr.FontButtonStyle);
    }
    
    public FontButton(Context context, AttributeSet attrs, int defStyle) {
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
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FontButton, defaultStyle, 0);
        String fontPath = array.getString(R.styleable.FontButton_ac_font);
        if (fontPath != null) {
            FontUtils.setFont(this, fontPath);
        }
        
        array.recycle();
    }
}
