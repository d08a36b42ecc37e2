/*
 * Radio button that applies a typeface named by the ac_font attribute, read from the layout
 * attributes or from the FontRadioButtonStyle theme attribute when the two-argument constructor is
 * used. The font is left unchanged in the layout editor preview or when the attribute is absent,
 * and the TypedArray is recycled after reading.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

public class FontRadioButton extends RadioButton {

	public FontRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	public FontRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs, R.attr.FontRadioButtonStyle);
	}

	private void applyFont(AttributeSet attrs, int defStyle) {
		if (isInEditMode()) {
			return;
		}

		final TypedArray styles = getContext().obtainStyledAttributes(attrs,
				R.styleable.FontRadioButton, defStyle, 0);
		final String fontName = styles
				.getString(R.styleable.FontRadioButton_ac_font);
		if (fontName != null) {
			FontUtils.setFont(this, fontName);
		}
		styles.recycle();
	}
}
