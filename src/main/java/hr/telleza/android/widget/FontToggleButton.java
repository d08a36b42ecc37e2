/*
 * Toggle button that applies a typeface named by the ac_font attribute, taken from the layout
 * attributes or from the FontToggleButtonStyle theme attribute when the two-argument constructor
 * is used. The font is left unchanged in the layout editor preview or when the attribute is
 * absent, and the TypedArray is recycled after reading.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

public class FontToggleButton extends ToggleButton {

	public FontToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	public FontToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs, R.attr.FontToggleButtonStyle);
	}

	private void applyFont(AttributeSet attrs, int defStyle) {
		if (isInEditMode()) {
			return;
		}

		final TypedArray styles = getContext().obtainStyledAttributes(attrs,
				R.styleable.FontToggleButton, defStyle, 0);
		final String fontName = styles
				.getString(R.styleable.FontToggleButton_ac_font);
		if (fontName != null) {
			FontUtils.setFont(this, fontName);
		}
		styles.recycle();
	}
}
