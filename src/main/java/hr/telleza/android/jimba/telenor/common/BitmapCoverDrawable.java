/*
 * Draws a background colour, then a faint bitmap scaled to fill the drawable's bounds. The bitmap
 * keeps its aspect ratio, and its overflow is cropped equally from both sides. The crop region is
 * recomputed from the current bounds on every draw. Alpha and colour-filter changes go to the
 * shared paint, so they affect only the bitmap and not the background fill.
 */
package hr.telleza.android.jimba.telenor.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BitmapCoverDrawable extends Drawable {

    private int backgroundColor;
    private Bitmap bitmap;
    private int bitmapHeight;
    private int bitmapWidth;
    private Paint paint;
    /**
     * Despite its name, holds the crop region in bitmap pixels and is passed as the source
     * rectangle of drawBitmap; it starts as the whole bitmap.
     */
    private Rect dstRect;
    /**
     * Filled from the drawable's bounds on each draw and passed as the destination rectangle of
     * drawBitmap.
     */
    private Rect srcRect;

    public BitmapCoverDrawable(Bitmap bitmap, int color) {
        backgroundColor = color;
        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        paint = new Paint();
        // Alpha 16 of 255 draws the bitmap faintly over the background until setAlpha changes it.
        paint.setAlpha(16);
        dstRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        srcRect = new Rect();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawColor(this.backgroundColor);
        if (this.bitmap != null) {
            copyBounds(this.srcRect);
            float _rectWidth = (float) this.srcRect.width();
            float _rectHeight = (float) this.srcRect.height();
            float _viewSizeRatio = ((float) this.bitmapHeight) / _rectHeight;
            float _bitmapScaledHeight = ((float) this.bitmapWidth) / _rectWidth * _rectHeight;

            // Compares the bitmap height the bounds' aspect ratio would need with the real height.
            // A 100x200 bitmap in 100x100 bounds needs height 100, so 50 px is cut from the top
            // and bottom (rows 50 to 150). A 200x100 bitmap in the same bounds needs height 200,
            // which exceeds 100, so the else branch cuts (200 - 1*100)/2 = 50 px from each side.
            if (_bitmapScaledHeight <= ((float) this.bitmapHeight)) {
                float difference = (((float) this.bitmapHeight) - _bitmapScaledHeight) / 2.0f;
                this.dstRect.left = 0;
                this.dstRect.right = this.bitmapWidth;
                this.dstRect.top = (int) difference;
                this.dstRect.bottom = (int) (((float) this.bitmapHeight) - difference);
            } else {
                float difference = (((float) this.bitmapWidth) - _viewSizeRatio * _rectWidth) / 2.0f;
                this.dstRect.left = (int) difference;
                this.dstRect.right = (int) (((float) this.bitmapWidth) - difference);
                this.dstRect.top = 0;
                this.dstRect.bottom = this.bitmapHeight;
            }

            canvas.drawBitmap(this.bitmap, this.dstRect, this.srcRect, this.paint);
        }
    }

    @Override
    public final int getOpacity() {
        // -1 is PixelFormat.OPAQUE.
        return -1;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }
}
