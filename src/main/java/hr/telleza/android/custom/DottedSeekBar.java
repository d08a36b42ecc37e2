/*
 * Draws five evenly spaced dots over a SeekBar's track, on top of the normal drawing. Each dot
 * whose center lies at or left of the progress position gets the active color; the rest get the
 * inactive color. Both constructors load the colors from resources, and setDotRadius sets the size
 * used by the next onDraw.
 */
package hr.telleza.android.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import hr.telleza.android.R;

public class DottedSeekBar extends SeekBar {
	/**
	 * Radius in canvas pixels; each dot's bounds span twice this value.
	 */
	private int dotRadius = 15;
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint;
	private RectF dotBounds;

	public DottedSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// color resources
		activePaint.setColor(ContextCompat.getColor(context, R.color.dotted_seekbar_active));
		activePaint.setStyle(Paint.Style.FILL);

		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint.setColor(ContextCompat.getColor(context, R.color.dotted_seekbar_inactive));
		activePaint.setStyle(Paint.Style.FILL);

		dotBounds = new RectF();
	}

	public DottedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// color resources
		activePaint.setColor(ContextCompat.getColor(context, R.color.dotted_seekbar_active));
		activePaint.setStyle(Paint.Style.FILL);

		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint.setColor(ContextCompat.getColor(context, R.color.dotted_seekbar_inactive));
		activePaint.setStyle(Paint.Style.FILL);

		dotBounds = new RectF();
	}

	public final void setDotRadius(int dotRadius) {
		this.dotRadius = dotRadius;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		Drawable progressDrawable = getProgressDrawable();

		// Keep the progress drawable fully opaque when disabled:
		if (!isEnabled()) {
			if (progressDrawable != null) {
				progressDrawable.setAlpha(255);
			}
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float x, y;
		int left;

		left = getPaddingLeft();

		y = (getPaddingTop() + canvas.getHeight()) * 0.5f;

		// Spacing between dot centers: with width 500 and 20 px padding on each side, (500 - 40) /
		// 4 = 115, so dots sit at 20, 135, 250, 365 and 480.
		float delta = (canvas.getWidth() - (left + getPaddingRight())) / (5 - 1);

		// Progress position in pixels; e.g. width 500, progress 50 of 100 and thumb offset 0 give
		// 250, which lights the first three dots.
		int offset = (getMeasuredWidth() * getProgress() / getMax()) - getThumbOffset();


		for (int i = 0; i < 5; i++) {
			x = left + i * delta;

			dotBounds.set(x - dotRadius, y - dotRadius, x + dotRadius, y + dotRadius);

			canvas.drawOval(dotBounds, offset >= dotBounds.centerX() ? activePaint : inactivePaint);
		}
	}
}
