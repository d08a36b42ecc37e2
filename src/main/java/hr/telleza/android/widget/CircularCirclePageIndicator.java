/*
 * Draws a row or column of dots for a bound ViewPager and lets taps and drags on the dots change
 * the page. setViewPager registers the view as the pager's page-change listener. onPageSelected
 * then keeps currentPage in step, redraws, and forwards each callback to the optional
 * pageListener. onMeasure and onDraw size and place the dots from radius and padding, three radii
 * apart. Only adapter positions 1 to count-2 get a dot, and positions 0 and count-1 light the dots
 * at count-2 and 1. A touch either fake-drags the pager or, if it never passes the slop, steps it
 * one page.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.R;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;

public class CircularCirclePageIndicator extends View implements com.viewpagerindicator.PageIndicator {
    /**
     * The only orientation value treated as horizontal; any other value lays the dots out
     * vertically.
     */
    private static final int HORIZONTAL = 0;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Null until setViewPager binds a pager; while null, onDraw draws nothing, touches are not
     * consumed and setCurrentItem throws.
     */
    private ViewPager pager;

    /**
     * Adapter position of the selected page, set by onPageSelected, setCurrentItem and state
     * restore.
     */
    private int currentPage;
    private int savedPage;
    private int scrollState;

    private int orientation;

    private float radius;

    /**
     * Set once the gesture has travelled farther than touchSlop; it makes a release end a drag
     * instead of counting as a tap.
     */
    private boolean isDragging;

    /**
     * x of the active pointer at touch-down, or at the last move fed to the pager; -1 before any
     * touch.
     */
    private float lastTouchX = -1;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private int touchSlop;

    private boolean centered;

    private boolean snapToPage;

    public CircularCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cirlcePageIndicatorStyle);
    }

    public CircularCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor nothing below runs, so the paints keep their defaults and radius
        // and touchSlop stay 0.
        if (isInEditMode()) return;

        //noinspection ResourceType
        Resources res = getResources();

        //Load defaults from resources
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultTextColor = res.getColor(R.color.default_circle_indicator_text_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        //Attributes are read by their index in the CirclePageIndicator styleable
        //noinspection ResourceType
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(2, defaultCentered);
        orientation = a.getInt(0, defaultOrientation);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(4, defaultFillColor));
        // This paint outlines each inactive dot, and half its stroke width also shrinks the fill
        // radius in onDraw.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(7, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(8, defaultStrokeWidth));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(a.getColor(3, defaultTextColor));
        radius = a.getDimension(5, defaultRadius);
        snapToPage = a.getBoolean(6, defaultSnap);

        Drawable background = a.getDrawable(1);
        if (background != null) {
            ActivityNavigator.setBackgroundDrawable(this, background);
        }

        a.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled for screen density; onTouchEvent compares horizontal travel against it to tell a
        // drag from a tap.
        touchSlop = androidx.core.view.ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    /**
     * Length along the dot row: count dots of diameter 2r with a gap of one radius between each,
     * plus padding and one pixel. For example, count 5, radius 4 and no padding give 40 + 16 + 1 =
     * 57, capped by the spec size under AT_MOST. Exact specs, or no pager, return the spec size.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (pager != null) {
            final int count = pager.getAdapter().getCount();
            result = (int) (getPaddingLeft() + getPaddingRight()
                    + (count * 2 * radius) + (count - 1) * radius + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * For radius 4 and 2 px top and bottom padding this gives 8 + 4 + 1 = 13, before any AT_MOST
     * cap.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Circle diameter plus vertical padding
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Both page fields follow the settled selection, and invalidate redraws the highlight
        // before the listener hears of it.
        currentPage = position;
        savedPage = position;
        invalidate();
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    /**
     * Draws a dot for each adapter position i from 1 to count-2, at (i * 3r) + longOffset along
     * the row and at radius plus the leading cross-axis padding across it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pager == null) {
            return;
        }
        final int count = pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // A currentPage past the end, as after the adapter shrinks, is pulled back to the last
        // position and nothing is drawn until the next frame.
        if (currentPage >= count) {
            int lastPage = count - 1;
            if (pager == null) {
                throw new IllegalStateException("ViewPager has not been bound.");
            }
            pager.setCurrentItem(lastPage);
            currentPage = lastPage;
            invalidate();
            return;
        }

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;

        int adjustedSize = 0;

        // For vertical layouts, top and bottom padding take the place of left and right, and left
        // padding becomes the cross-axis offset, so the code below works on one long axis.
        if (orientation == HORIZONTAL) {
            adjustedSize = getWidth();

            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();

            paddingTop = getPaddingTop();
        } else {
            adjustedSize = getHeight();

            paddingLeft = getPaddingTop();
            paddingRight = getPaddingBottom();

            paddingTop = getPaddingLeft();
        }

        final float threeRadius = radius * 3;

        float dX = 0;
        float dY = 0;

        float xOffset = paddingTop + radius;

        float longOffset = paddingLeft + radius;

        // For example, a 200 px view with no padding, radius 4 and count 5 gives 4 + 100 - 30 =
        // 74, so the dots for positions 1 to 3 sit at 86, 98 and 110.
        if (centered) {
            longOffset += ((adjustedSize - paddingLeft - paddingRight) / 2.0f) - ((count * threeRadius) / 2.0f);
        }

        float pageFillRadius = radius;

        // The stroke is centred on the circle's edge. With radius 4 and stroke width 2 the fill
        // radius is 3, which reaches the inner edge of a stroke spanning 3 to 5.
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        // Positions 0 and count-1 have no dot of their own. With count 5, page 0 lights dot 3 and
        // page 4 lights dot 1.
        int highlightedPage = currentPage;
        if (highlightedPage == 0) {
            highlightedPage = count - 2;
        } else if (highlightedPage == count - 1) {
            highlightedPage = 1;
        }

        //Draw circles for active, inactive page
        for (int i = 1; i < count - 1; i++) {
            Paint workingPaint;
            if (orientation == HORIZONTAL) {
                dX = (i * threeRadius) + longOffset;
                dY = xOffset;
            } else {
                dY = (i * threeRadius) + longOffset;
                dX = xOffset;
            }

            float workingRadius = radius;

            // The highlighted dot is one full-radius circle in highlightPaint. Inactive dots get
            // the fill first, then a stroke at full radius only when the stroke width shrank the
            // fill.
            if (i == highlightedPage) {
                //Draw the highlighted page
                workingPaint = highlightPaint;
            } else {
                //Draw the fill and, if the fill is smaller than the circle, the stroke
                if (fillPaint.getAlpha() > 0) {
                    canvas.drawCircle(dX, dY, pageFillRadius, fillPaint);
                }

                if (pageFillRadius != radius) {
                    workingPaint = strokePaint;
                } else {
                    continue;
                }
            }

            canvas.drawCircle(dX, dY, workingRadius, workingPaint);
        }
    }

    /**
     * Rebinding the same pager does nothing. Otherwise the view unhooks from the old pager,
     * requires the new one to have an adapter (measure, draw and touch all read its count), and
     * registers as its listener.
     */
    @Override
    public final void setViewPager(ViewPager view) {
        if (pager == view) {
            return;
        }
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager = view;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Updates currentPage at once instead of waiting for onPageSelected, so the next draw already
     * shows the requested page.
     */
    @Override
    public final void setCurrentItem(int item) {
        if (pager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        pager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    public final void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Vertical indicators swap the roles: the row length is measured against the height spec and
     * the thickness against the width spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    /**
     * Casts to SavedState, so the state must come from onSaveInstanceState; only the page is
     * restored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.page;
        savedPage = savedState.page;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.page = currentPage;
        return savedState;
    }

    /**
     * Parcel layout is the superclass state followed by one int, and the Parcel constructor reads
     * them back in that same order.
     */
    static class SavedState extends BaseSavedState {
        int page;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            page = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(page);
        }

        @SuppressWarnings("UnusedDeclaration")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Returns true for every event past the early checks, so this view keeps receiving the rest of
     * the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((pager == null) || (pager.getAdapter().getCount() == 0)) {
            return false;
        }

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);
                // Before the slop is passed, lastTouchX still holds the touch-down x, so deltaX is
                // the total travel. With a slop of 16, moves to x 10 and then 20 start the drag on
                // the second move and fake-drag by 20; after that, each delta is measured from the
                // previous move.
                final float deltaX = x - lastTouchX;

                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                if (isDragging) {
                    lastTouchX = x;
                    // Starts a fake drag on first use; if the pager refuses, the move is dropped.
                    if (pager.isFakeDragging() || pager.beginFakeDrag()) {
                        pager.fakeDragBy(deltaX);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release without a drag is a tap that steps one page when that position exists.
                // The width splits into thirds: width 300 gives a back zone below 100 and a
                // forward zone above 200. A cancel in those zones returns true without moving.
                if (!isDragging) {
                    final int count = pager.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentPage > 0) && (ev.getX() < halfWidth - sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            pager.setCurrentItem(currentPage - 1);
                        }
                        return true;
                    } else if ((currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            pager.setCurrentItem(currentPage + 1);
                        }
                        return true;
                    }
                }

                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                final int downIndex = ev.getActionIndex();
                final float x1 = ev.getX(downIndex);
                lastTouchX = x1;
                activePointerId = ev.getPointerId(downIndex);
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int actionIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(actionIndex);
                if (pointerId == activePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over, and lastTouchX is reset to it so the next delta does not jump.
                    final int newPointerIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId));
                break;

            }
        }
        return true;
    }
}
