/*
 * Text view that applies a typeface named by the ac_font attribute through FontUtils. The
 * code-only constructor passes null attributes, so only the FontTextViewStyle theme attribute can
 * supply the font. Nothing changes in the layout editor preview or when no font name is found, and
 * the TypedArray is recycled after reading.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

public class FontTextView extends TextView {

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs, R.attr.FontTextViewStyle);
	}

	public FontTextView(Context context) {
		super(context);
		applyFont(null, R.attr.FontTextViewStyle);
	}

	private void applyFont(AttributeSet attrs, int defStyle) {
		if (isInEditMode()) {
			return;
		}

		final TypedArray styles = getContext().obtainStyledAttributes(attrs,
				R.styleable.FontTextView, defStyle, 0);
		final String fontName = styles
				.getString(R.styleable.FontTextView_ac_font);
		if (fontName != null) {
			FontUtils.setFont(this, fontName);
		}
		styles.recycle();
	}
}
