/*
 * Type evaluator that lets a nineoldandroids animator tween Rect values; each frame gets a new
 * Rect, so the start and end rectangles are not changed.
 */
package hr.telleza.android.widget;

import android.graphics.Rect;

final class RectEvaluator implements com.nineoldandroids.animation.TypeEvaluator {

    private static int interpolate(int s, int e, float f) {
        // The cast truncates toward zero: s 0, e 10, f 0.25 gives 2.
        return (int) (s + f * (e - s));
    }

    /** Interpolates each edge of the rectangle linearly. */
    @Override
    public final Object evaluate(float fraction, Object sv, Object ev) {
        Rect start = (Rect) sv, end = (Rect) ev;
        return new Rect(interpolate(start.left, end.left, fraction), interpolate(start.top, end.top, fraction),
                interpolate(start.right, end.right, fraction), interpolate(start.bottom, end.bottom, fraction));
    }
}
