/*
 * A read-only view that paints a ByteSerializable secret itself, one secret line per layout line,
 * while its base text holds only the secret's newline characters. setSecret wipes the previous
 * secret, stores the new one and rebuilds that newline text; clearSecret wipes the secret and sets
 * the empty instance. The static measureWidth and drawLines helpers are also used by
 * SecureEditText, so both views size and draw a secret the same way.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import hr.telleza.android.utils.ByteSerializable;

public class SecureTextView extends FontTextView {
    protected ByteSerializable secret = ByteSerializable.EMPTY;
    private boolean masked = true;

    Rect drawBounds = new Rect();
    Rect lineBounds = new Rect();

    public SecureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecureTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void clearSecret() {
        if (secret != null) {
            secret.wipe();
        }

        secret = ByteSerializable.EMPTY;
        masked = true;
        invalidate();
    }

    public final void setSecret(ByteSerializable text) {
        if (secret != null) {
            secret.wipe();
        }

        // A null argument becomes the shared EMPTY instance.
        secret = (text == null) ? ByteSerializable.EMPTY : text;
        masked = false;
        updateDisplay();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        SecureTextView.drawLines(this, canvas, secret, lineBounds, drawBounds);
    }

    static int measureWidth(ByteSerializable secretValue, Paint paint, int measureSpec, int paddingLeft,
            int paddingRight) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        int specValue = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the given size. Otherwise the width is the secret's measured text plus
        // padding, capped under AT_MOST: text of 120 px with padding 8 and 8 gives 136, which
        // AT_MOST 100 cuts to 100.
        if (specMode == MeasureSpec.EXACTLY) {
            // width already determined
        } else {
            int desired = 0;
            if ((secretValue == null) || secretValue.isEmpty()) {
                desired = 0;
            } else {
                desired = (int) paint.measureText(secretValue, 0, secretValue.length());
            }
            desired += paddingLeft + paddingRight;
            if (specMode == MeasureSpec.AT_MOST) {
                specValue = Math.min(desired, specValue);
            } else {
                specValue = desired;
            }
        }

        return specValue;
    }

    private static ByteSerializable getLine(ByteSerializable text, int line) {
        if (text == null || text.isEmpty()) {
            return ByteSerializable.create();
        }

        CharSequence result = text;
        final char chars[] = text.getChars();
        int start = 0;
        int end = 0;
        int current = 0;
        for (current = 0; current < chars.length; ++current) {
            if (chars[current] == '\n') {
                if (line == end) {
                    return (ByteSerializable) text.subSequence(start, current);
                } else {
                    ++end;
                    start = current + 1;
                }
            }
        }

        // With no newline, start stays 0 and the secret object itself is returned.
        if (start > 0) {
            result = text.subSequence(start, chars.length);
        }

        return (ByteSerializable) result;
    }

    static void drawLines(TextView view, final Canvas canvas, ByteSerializable nextSecret, Rect lineBounds,
            Rect drawBounds) {
        final int lineCount = view.getLineCount();
        final Paint paint = view.getPaint();
        final int gravity = view.getGravity();

        for (int line = 0; line < lineCount; ++line) {
            // getLineBounds fills lineBounds with the line's box and returns its baseline.
            final int baseline = view.getLineBounds(line, lineBounds);
            final ByteSerializable content = getLine(nextSecret, line);

            final int advance = (int) paint.measureText(content, 0, content.length());
            final int height = (int) paint.getFontSpacing();
            // Gravity.apply places a box of the text's width and font spacing inside the line box,
            // so drawBounds.left follows the view's horizontal gravity.
            Gravity.apply(gravity, advance, height, lineBounds, drawBounds);

            canvas.drawText(content.getChars(), 0, content.length(), drawBounds.left, baseline, paint);

            // A line taken out of the secret is wiped after drawing; the secret itself is left
            // intact when it was returned whole.
            if (content != nextSecret) {
                content.wipe();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the base height, which follows the newline text, and takes the width from the
        // secret.
        setMeasuredDimension(
                SecureTextView.measureWidth(secret, getPaint(), widthMeasureSpec, getPaddingLeft(), getPaddingRight()),
                getMeasuredHeight());
    }

    private void updateDisplay() {
        // Only newlines are kept: "a\nb\nc" gives "\n\n", which makes three layout lines.
        final StringBuilder line = new StringBuilder(256);
        if (secret != null && !secret.isEmpty()) {

            final char[] chars = secret.getChars();
            for (char c : chars) {
                if (c == '\n') { // one display line per secret line
                    line.append(c);
                }
            }
        }

        // Calls the base class directly, because this class's setText would only call
        // updateDisplay again.
        super.setText(line.toString(), BufferType.NORMAL);
    }

    /**
     * Emulate the secret text filling the TextView.
     * Only the line breaks of the secret are shown, never its data.
     */
    @Override
    @Deprecated()
    public void setText(CharSequence text, BufferType type) {
        // Any text passed in is ignored; the display is rebuilt from the current secret.
        updateDisplay();
    }
}
