// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): PieChart.
// Draws the slices as a ring (or a full pie without the hole); a tap on a slice selects it and tells the listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {

    /**
     * The description and legend are kept only for their setters. onDraw here draws neither,
     * whereas MPAndroidChart draws both when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    /**
     * Rotation and drag friction are stored, but nothing reads them. A drag does not turn this
     * pie, unlike MPAndroidChart, where a drag spins it when rotation is enabled.
     */
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private boolean touchEnabled = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float[] extraOffsets = new float[4];
    private float phaseY = 1f;
    private int selected = -1;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(0xFFFFFFFF);
        circlePaint.setColor(0xFFFFFFFF);
        circlePaint.setAlpha(105);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** The value's share of the data's total, in percent. */
    public float percentOf(float value) {
        float sum = data != null ? data.getDataSet().getYValueSum() : 0f;
        return sum == 0f ? 0f : Math.abs(value) / sum * 100f;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[] { left, top, right, bottom };
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setTransparentCircleColor(int color) {
        int alpha = circlePaint.getAlpha();
        circlePaint.setColor(color);
        circlePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(PieData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    /** Grows the slices from nothing over the duration. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The extra offsets are used as raw pixels here. MPAndroidChart converts them from dp first.
     */
    private float radius() {
        return Math.min(getWidth() - extraOffsets[0] - extraOffsets[2],
                getHeight() - extraOffsets[1] - extraOffsets[3]) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only slices and the hole are drawn here, with no value labels or centre text, which
        // MPAndroidChart draws.
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        float cx = (getWidth() + extraOffsets[0] - extraOffsets[2]) / 2f;
        float cy = (getHeight() + extraOffsets[1] - extraOffsets[3]) / 2f;
        float r = radius();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = sum == 0f ? 0f : Math.abs(set.getEntries().get(i).getY()) / sum * 360f * phaseY;
            float shift = i == selected ? set.getSelectionShift() : 0f;
            oval.set(cx - r - shift, cy - r - shift, cx + r + shift, cy + r + shift);
            slicePaint.setColor(set.getColor(i));
            // The slice space is taken as degrees of arc here. MPAndroidChart treats it as a gap
            // in dp between slices.
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2f,
                    Math.max(0f, sweep - set.getSliceSpace()), true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, circlePaint);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, holePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            selectAt(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the slice under the point, or clears the selection when there is none or it is already selected. */
    private void selectAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float cx = (getWidth() + extraOffsets[0] - extraOffsets[2]) / 2f;
        float cy = (getHeight() + extraOffsets[1] - extraOffsets[3]) / 2f;
        float dx = x - cx;
        float dy = y - cy;
        double distance = Math.sqrt(dx * dx + dy * dy);
        int index = -1;
        float sum = set.getYValueSum();
        if (distance <= radius() && (!drawHole || distance >= radius() * holeRadiusPercent / 100f) && sum > 0f) {
            float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
            float relative = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
            float start = 0f;
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = Math.abs(set.getEntries().get(i).getY()) / sum * 360f;
                if (relative >= start && relative < start + sweep) {
                    index = i;
                    break;
                }
                start += sweep;
            }
        }
        if (index == -1 || index == selected) {
            selected = -1;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            selected = index;
            if (listener != null) {
                listener.onValueSelected(set.getEntries().get(index),
                        new Highlight(index, set.getEntries().get(index).getY(), 0));
            }
        }
        invalidate();
    }
}
