/*
 * Shows its image as a circle. The current bitmap is wrapped in a clamped BitmapShader, scaled to
 * cover the view and centred, and onDraw paints one circle with it. Each image setter and each
 * size change turns the image into a bitmap and rebuilds the shader and matrix through
 * updateShader. Calls that arrive before this class's constructor has run are deferred through
 * pendingSetup and replayed at its end. Only CENTER_CROP is accepted as a scale type.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    /**
     * getScaleType always reports this type, and setScaleType rejects any other.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth, bitmapHeight;
    private float radius;
    /**
     * Neither flag has an initializer, so a pendingSetup set while ready is still false survives
     * until the constructor below replays it.
     */
    private boolean ready, pendingSetup;

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly, because this class's setScaleType only validates and
        // never applies the type.
        super.setScaleType(defaultScaleType);
        ready = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Other drawables are drawn into a new ARGB_8888
     * bitmap of their intrinsic size, at least 1x1, and running out of memory yields null.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        try {
            Bitmap result = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), bitmapConfig);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * With no bitmap, the previous shader stays on the paint. The radius is half the shorter side,
     * so a 100x60 view gives 30.
     */
    private void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }
        if (bitmap == null) return;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        bounds.set(0, 0, getWidth(), getHeight());
        radius = Math.min(bounds.height() / 2, bounds.width() / 2);
        updateMatrix();
        invalidate();
    }

    /**
     * Scales uniformly so the bitmap covers bounds, then centres the overflow. A 200x100 bitmap in
     * a 100x100 view has 20000 > 10000, so scale is 1 and dx is (100 - 200) / 2 = -50. Adding 0.5
     * and truncating turns that into -49.
     */
    private void updateMatrix() {
        float scale;
        float dx = 0, dy = 0;
        matrix.set(null);
        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = bounds.height() / bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = bounds.width() / bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        shader.setLocalMatrix(matrix);
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) return;
        // Nothing is drawn without a drawable; the circle is centred on integer halves of the view
        // size.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A drawable other than a BitmapDrawable is copied into a bitmap here, so later changes to
        // it do not show until a setter runs again.
        this.bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The superclass is never told of the type; every other value fails.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
