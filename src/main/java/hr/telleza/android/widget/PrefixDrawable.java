/*
 * A Drawable that paints a fixed prefix string for a PrefixedEditText. It uses the edit's own
 * paint and picks from savedTextColors the color for the edit's current drawable state.
 */
package hr.telleza.android.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class PrefixDrawable extends Drawable {

	private String text;
	final PrefixedEditText editText;

	public PrefixDrawable(PrefixedEditText editText, String prefix) {
		super();
		text = "";
		this.editText = editText;
		text = prefix;
		Paint paint = editText.getPaint();
		// The bounds are the prefix's measured text width by the edit's text size.
		setBounds(0, 0, (int) paint.measureText(text), (int) editText
				.getTextSize());
	}

	@Override
	public final void draw(Canvas canvas) {
		Paint paint = editText.getPaint();
		paint.setColor(editText.savedTextColors.getColorForState(
				editText.getDrawableState(), 0));
		// getLineBounds returns the first line's baseline, and adding the clip top places the
		// prefix on that baseline in canvas coordinates.
		int baseline = editText.getLineBounds(0, null);
		canvas.drawText(text, 0.0F, baseline + canvas.getClipBounds().top, paint);
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter colorfilter) {
	}
}
