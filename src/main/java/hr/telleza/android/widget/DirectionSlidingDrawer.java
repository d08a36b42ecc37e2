/*
 * Lays out a handle and a content child and slides the content in along one edge by moving both by
 * the revealed distance. onMeasure sizes the content to what is left after the handle and
 * topOffset, and onLayout places both from revealed. toggle() jumps straight to the end state,
 * while animateToggle() moves revealed toward target one frame at a time through handler messages
 * and doAnimation. expanded holds the state last asked for and flips as soon as a toggle starts,
 * so isOpened() reports it before the slide ends. Construction throws without both ids, and
 * inflation throws unless both views are children.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.R;

/**
 * Drawer that slides its content in from one side (ac_orientation: a {@link Direction} ordinal,
 * BOTTOM by default). The handle (ac_handle) rides on the content's inner edge; a tap on it opens
 * or closes the drawer, animated when ac_animateOnClick is set. ac_topOffset is the gap left at
 * the far side when open.
 */
public class DirectionSlidingDrawer extends ViewGroup {

    /**
     * Slide frames are posted with this code; both toggles remove pending ones first, so only one
     * chain of frames runs at a time.
     */
    private static final int MSG_ANIMATE = 1000;
    private static final long FRAME_DELAY = 16L;
    /**
     * Divisor of the content length for the frame step: a 105 px length gives steps of 10, so a
     * full slide takes 11 frames, ten of 10 and a last one of 5.
     */
    private static final int FRAMES = 10;

    boolean locked;
    boolean animateOnClick;

    private final Direction direction;
    private final int handleId;
    private final int contentId;
    private final int topOffset;
    private final boolean allowSingleTap;
    private final Handler handler = new DirectionSlidingDrawerHandler(this);

    private View handle;
    private View content;
    /** How much of the content is shown, from 0 (closed) to its length (open). */
    private int revealed;
    /**
     * Where revealed is headed; equal to revealed while the drawer is at rest.
     */
    private int target;
    private boolean expanded;

    public DirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.DirectionSlidingDrawerStyle);
    }

    public DirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DirectionSlidingDrawer, defStyle, 0);
        // The ac_orientation integer indexes Direction.values(), so a value past the last constant
        // throws ArrayIndexOutOfBoundsException here.
        direction = Direction.values()[a.getInt(R.styleable.DirectionSlidingDrawer_ac_orientation,
                Direction.BOTTOM.ordinal())];
        handleId = a.getResourceId(R.styleable.DirectionSlidingDrawer_ac_handle, 0);
        contentId = a.getResourceId(R.styleable.DirectionSlidingDrawer_ac_content, 0);
        topOffset = a.getDimensionPixelSize(R.styleable.DirectionSlidingDrawer_ac_topOffset, 0);
        allowSingleTap = a.getBoolean(R.styleable.DirectionSlidingDrawer_ac_allowSingleTap, true);
        animateOnClick = a.getBoolean(R.styleable.DirectionSlidingDrawer_ac_animateOnClick, true);
        a.recycle();
        // This check runs after recycle(), so the TypedArray is released even when it throws.
        if (handleId == 0 || contentId == 0) {
            throw new IllegalArgumentException("The handle and content attributes are required.");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so the ids are resolved here and not in
        // the constructor.
        handle = findViewById(handleId);
        content = findViewById(contentId);
        if (handle == null || content == null) {
            throw new IllegalArgumentException("The handle and content must be children of the drawer.");
        }
        if (allowSingleTap) {
            handle.setOnClickListener(new DirectionSlidingDrawerClickListener(this));
        }
    }

    private boolean isVertical() {
        // 3 and 4 are the two switch values that onLayout places along the height, TOP and the
        // default BOTTOM branch.
        int sw = DirectionSwitchMap.$SwitchMap$hr$telleza$android$widget$Direction[direction.ordinal()];
        return sw == 3 || sw == 4;
    }

    private int contentLength() {
        int span = isVertical() ? getHeight() : getWidth();
        int handleLength = isVertical() ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
        // Span minus handle thickness minus topOffset, never below zero: height 800, handle 60 and
        // offset 40 give 700, the same sum onMeasure gives the content.
        return Math.max(0, span - handleLength - topOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The handle is measured first because the content length depends on its measured
        // thickness.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        if (isVertical()) {
            int length = Math.max(0, height - handle.getMeasuredHeight() - topOffset);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY));
        } else {
            int length = Math.max(0, width - handle.getMeasuredWidth() - topOffset);
            content.measure(MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int hw = handle.getMeasuredWidth();
        int hh = handle.getMeasuredHeight();
        int cw = content.getMeasuredWidth();
        int ch = content.getMeasuredHeight();
        // An open drawer at rest is snapped to the current contentLength, so a size change keeps
        // it fully open; mid-slide the values are left to doAnimation.
        if (expanded && target == revealed) {
            revealed = target = contentLength();
        }
        switch (DirectionSwitchMap.$SwitchMap$hr$telleza$android$widget$Direction[direction.ordinal()]) {
            case 1: // LEFT
                // The content's right edge sits at revealed, so at 0 it is fully off the left
                // side; with cw 300 and revealed 120 it spans -180 to 120 and the handle starts at
                // 120.
                content.layout(revealed - cw, 0, revealed, ch);
                handle.layout(revealed, (height - hh) / 2, revealed + hw, (height + hh) / 2);
                break;
            case 2: // RIGHT
                content.layout(width - revealed, 0, width - revealed + cw, ch);
                handle.layout(width - revealed - hw, (height - hh) / 2, width - revealed, (height + hh) / 2);
                break;
            case 3: // TOP
                content.layout(0, revealed - ch, cw, revealed);
                handle.layout((width - hw) / 2, revealed, (width + hw) / 2, revealed + hh);
                break;
            default: // BOTTOM
                // With height 800, handle 60, offset 40 and revealed 700, the content spans 100 to
                // 800 and the handle 40 to 100, leaving the gap of 40 above it.
                content.layout(0, height - revealed, cw, height - revealed + ch);
                handle.layout((width - hw) / 2, height - revealed - hh, (width + hw) / 2, height - revealed);
                break;
        }
    }

    /**
     * Opens a closed drawer and closes an open one at once.
     */
    public final void toggle() {
        // Pending frames are dropped first, or a running slide would go on moving revealed after
        // the jump.
        handler.removeMessages(MSG_ANIMATE);
        expanded = !expanded;
        revealed = target = expanded ? contentLength() : 0;
        requestLayout();
    }

    /**
     * Opens a closed drawer and closes an open one in a short slide.
     */
    public final void animateToggle() {
        // revealed is not reset, so a toggle in mid-slide reverses from the current position.
        expanded = !expanded;
        target = expanded ? contentLength() : 0;
        // The first frame is sent without delay.
        handler.removeMessages(MSG_ANIMATE);
        handler.sendEmptyMessage(MSG_ANIMATE);
    }

    public final boolean isOpened() {
        return expanded;
    }

    public final void lock() {
        locked = true;
    }

    public final void unlock() {
        locked = false;
    }

    /**
     * One frame of the slide: moves a tenth of the content length toward the target and asks
     * for the next frame until it is reached.
     */
    static void doAnimation(DirectionSlidingDrawer drawer) {
        // At least 1, so content shorter than FRAMES pixels still moves; 35 px gives steps of 3
        // and 12 frames.
        int step = Math.max(1, drawer.contentLength() / FRAMES);
        // Both branches clamp at target, so the last frame lands exactly on it.
        if (drawer.revealed < drawer.target) {
            drawer.revealed = Math.min(drawer.target, drawer.revealed + step);
        } else {
            drawer.revealed = Math.max(drawer.target, drawer.revealed - step);
        }
        drawer.requestLayout();
        // The next frame is queued only while target is not reached, which ends the chain.
        if (drawer.revealed != drawer.target) {
            drawer.handler.sendEmptyMessageDelayed(MSG_ANIMATE, FRAME_DELAY);
        }
    }
}
