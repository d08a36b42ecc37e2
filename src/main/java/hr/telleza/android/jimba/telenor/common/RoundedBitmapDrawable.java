/*
 * A Drawable that paints a bitmap through a clamped BitmapShader into a square of side radius at
 * the origin, with corners rounded by half the side, so the shape is a circle. Intrinsic and
 * minimum sizes all report that side rounded up.
 */
package hr.telleza.android.jimba.telenor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class RoundedBitmapDrawable extends Drawable {

    private final float radius;
    private final int size;
    private final RectF bounds;

    private BitmapShader shader;
    private Paint paint;

    public RoundedBitmapDrawable(Bitmap bitmap, float radius) {
        this.radius = radius;
        // Rounded up so a fractional side is not cut off, e.g. radius 40.5 reports 41 pixels.
        this.size = (int) Math.ceil(radius);

        // With a null bitmap the shader stays null and the paint draws plain white instead.
        if (bitmap != null) {
            this.shader = new BitmapShader(bitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(shader);
        this.paint.setColor(0xffffffff);

        // The square always starts at 0,0 and does not follow the bounds set on the drawable.
        this.bounds = new RectF(0, 0, radius, radius);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Corner radii of half the side on a square produce a full circle, e.g. side 40 with
        // corners of 20.
        canvas.drawRoundRect(bounds, radius / 2.0f,
                radius / 2.0f, paint);
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return size;
    }

    @Override
    public final int getMinimumHeight() {
        return size;
    }

    @Override
    public final int getMinimumWidth() {
        return size;
    }

    @Override
    public final int getOpacity() {
        // Translucent because pixels outside the rounded shape stay clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
