/*
 * Draws a FontButton with an icon strip at its left edge. An optional background drawable fills a
 * strip iconWidth wide, inset by outerPadding + 1, and an optional icon is centred in that strip
 * at its intrinsic size. When a background is set, onDraw widens the left padding for the
 * superclass draw and restores it afterwards, and onMeasure grows the size to fit the strip. The
 * drawables, strip width and inset are read from styled attributes at construction.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import hr.telleza.android.R;

public class CompoundIconButton extends FontButton {
    private Drawable iconSrc;
    private Drawable iconBackground;

    private int iconWidth;
    private int outerPadding;

    private Rect bounds;

    public CompoundIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the CompoundIconButtonStyle theme attribute as the default style.
        applyFont(attrs, R.attr.CompoundIconButtonStyle);
    }

    public CompoundIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs, defStyle);
    }

    private void applyFont(AttributeSet attrs, int defStyle) {
        Context context = getContext();

        //Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundIconButton, defStyle, 0);
        iconSrc = a.getDrawable(R.styleable.CompoundIconButton_iconSrc);
        iconBackground = a.getDrawable(R.styleable.CompoundIconButton_iconBackground);
        // Both drawables are read first because the default width is the wider of their intrinsic
        // widths, or 0 if neither is set.
        iconWidth = a.getDimensionPixelSize(R.styleable.CompoundIconButton_iconWidth, maxIconWidth());
        outerPadding = a.getDimensionPixelSize(R.styleable.CompoundIconButton_outerPadding, 0);
        a.recycle();

        // Reused by every onDraw to place both drawables, so no Rect is allocated per frame.
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable background, icon;
        int padding = outerPadding + 1;
        int iconWidth = this.iconWidth;
        Rect bounds = this.bounds;

        //Remember the original padding
        int originalLeft = getPaddingLeft();
        int originalRight = getPaddingRight();
        int originalTop = getPaddingTop();
        int originalBottom = getPaddingBottom();

        boolean customPadding = iconBackground != null;
        // For example, left padding 10, iconWidth 40 and outerPadding 3 give an inset of 4 and a
        // temporary left padding of 10 + 40 - 4 = 46.
        if (customPadding) setPadding(originalLeft + iconWidth - padding, originalTop, originalRight, originalBottom);

        //Draw the original content with custom padding
        super.onDraw(canvas);

        //Apply original padding
        if (customPadding) setPadding(originalLeft, originalTop, originalRight, originalBottom);

        //Prepare the custom content to draw
        int height = getHeight();
        background = iconBackground;
        icon = iconSrc;

        //Draw the custom content
        if (background != null) {
            // The background spans the inset to inset + iconWidth across, and the full height less
            // the inset at top and bottom.
            bounds.set(padding, padding, padding + iconWidth, height - padding);
            background.setBounds(bounds);
            background.draw(canvas);
        }

        if (icon != null) {
            int iconWidth2 = icon.getIntrinsicWidth();
            int iconHeight2 = icon.getIntrinsicHeight();
            // For example, a strip 40 wide, a 24x24 icon, height 48 and inset 4 give left (40 -
            // 24) / 2 + 4 = 12 and top (48 - 8 - 24) / 2 + 4 = 12.
            int iconLeft2 = ((iconWidth - iconWidth2) / 2) + padding;
            int iconTop2 = ((height - padding * 2 - iconHeight2) / 2) + padding;
            bounds.set(iconLeft2, iconTop2, iconLeft2 + iconWidth2, iconTop2 + iconHeight2);
            icon.setBounds(bounds);
            icon.draw(canvas);
        }
    }

    /**
     * Without a background the superclass measurement stands. Otherwise, each side not fixed by an
     * EXACTLY spec is raised to fit the background's intrinsic height, or iconWidth, plus twice
     * the inset.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable background = iconBackground;
        if (background == null) return;

        int padding = outerPadding + 1;
        int iconWidth = this.iconWidth;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(width);
        int heightSize = MeasureSpec.getSize(height);

        //Make room for the icon background height
        if (heightMode != MeasureSpec.EXACTLY) heightSize = Math.max(heightSize, background.getIntrinsicHeight() + padding * 2);

        //Make room for the icon width
        if (widthMode != MeasureSpec.EXACTLY) widthSize = Math.max(widthSize, iconWidth + padding * 2);

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * The wider intrinsic width of iconSrc and iconBackground; a missing drawable counts as 0.
     */
    private int maxIconWidth() {
        int iconSrcWidth = iconSrc != null ? iconSrc.getIntrinsicWidth() : 0;
        int iconBackgroundWidth = iconBackground != null ? iconBackground.getIntrinsicWidth() : 0;
        return Math.max(iconSrcWidth, iconBackgroundWidth);
    }
}
