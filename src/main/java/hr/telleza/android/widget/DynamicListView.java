/*
 * A ListView whose rows can be swiped left to reveal a secondary view. Each row's primary and
 * secondary views come from its PickerViews tag. It also holds state for dragging a row vertically
 * as a floating drawable that swaps places with its neighbours and scrolls the list near the
 * edges. onTouchEvent drives both gestures: moves translate the swiped row's primary view, and up
 * or cancel end in animateDrop, which either animates a vertical drop or hands off to touchEnded
 * to snap a swiped row shut or leave it open as pendingView. Rows are addressed by adapter item ID
 * through getViewForId, so only visible rows can be reached. Fields and methods such as checkSwap,
 * updateScrolling and scrollCount are package-private, within reach of the listener classes
 * constructed with this view.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DynamicListView extends ListView
{

    /**
     * Pointer coordinates in view pixels, -1 before any touch. downX/downY hold the press point,
     * though checkSwap moves downY after a swap. lastX/lastY hold the latest move, and once a
     * swipe has started each move is measured from them.
     */
    private int lastY;
    private int lastX;
    private int downY;
    private int downX;
    private int touchSlop;
    /**
     * Extra vertical offset added to cellRect.top when placing the hover drawable and when
     * checkSwap works out its top.
     */
    int hoverOffset;
    /**
     * dragging marks a vertical drag of the hover drawable; scrolling holds the last autoScroll
     * result.
     */
    boolean dragging;
    boolean scrolling;
    /**
     * Auto-scroll step in pixels, set once in init.
     */
    private int scrollSpeed;
    /**
     * True once a horizontal swipe has claimed a row; it switches move deltas from the press point
     * to the previous move.
     */
    private boolean dragStarted;
    private DragListener dragListener;
    /**
     * Bounds of the dragged row when the drag began; the hover drawable sits at cellRect.top +
     * hoverOffset + finger travel.
     */
    private Rect cellRect;

    /**
     * Adapter IDs of the dragged row and the rows above and below it, -1 for none; getViewForId
     * never matches -1.
     */
    long aboveItemId;
    long mobileItemId;
    long belowItemId;

    /**
     * draggedItemId names the row under a swipe in progress. pendingItemId names the row left open
     * after one, so clearMovedPendingView can tell when its view now shows another item.
     */
    private long draggedItemId;
    private long pendingItemId = -1L;

    /**
     * Interpolates Rect bounds for the drop animation of the hover drawable.
     */
    private static final com.nineoldandroids.animation.TypeEvaluator boundsEvaluator = new RectEvaluator();
    /**
     * While non-null, dispatchDraw paints it above the rows.
     */
    BitmapDrawable hoverDrawable;
    private Rect hoverBounds;
    /**
     * dragView is the row being swiped and pendingView the row left open; layoutChildren keeps the
     * secondary views of both visible.
     */
    private View dragView;
    private View pendingView;
    /**
     * Pointer tracked for the gesture; -1 means none, and move events are then ignored.
     */
    private int activePointerId;
    /**
     * While scrollCount is non-zero, animateDrop defers the drop by leaving pendingDrop set.
     */
    boolean pendingDrop;
    int scrollCount;


    private boolean dragEnabled;
    private boolean longPress;
    /**
     * Reused on every press to test whether it lands in the open row, so no Rect is allocated per
     * event.
     */
    private Rect hitRect;

    /**
     * Set once a swipe moves a row; it is read at the start of each event so that up, cancel and
     * pointer-up are consumed after such a swipe.
     */
    private boolean cellIsMobile;

    /**
     * Both constructors set the same defaults, so a new field default has to go into each.
     */
    public DynamicListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        lastY = -1;
        lastX = -1;
        downY = -1;
        downX = -1;
        hoverOffset = 0;
        dragging = false;
        scrolling = false;
        scrollSpeed = 0;
        dragStarted = false;
        aboveItemId = -1L;
        mobileItemId = -1L;
        belowItemId = -1L;
        draggedItemId = -1L;
        dragView = null;
        pendingView = null;
        activePointerId = -1;
        pendingDrop = false;
        scrollCount = 0;
        dragEnabled = false;
        longPress = false;
        hitRect = new Rect();
        cellIsMobile = false;
        // Created before init, which registers it as the scroll listener.
        scrollListener = new DynamicListViewScrollListener(this);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        lastY = -1;
        lastX = -1;
        downY = -1;
        downX = -1;
        hoverOffset = 0;
        dragging = false;
        scrolling = false;
        scrollSpeed = 0;
        dragStarted = false;
        aboveItemId = -1L;
        mobileItemId = -1L;
        belowItemId = -1L;
        draggedItemId = -1L;
        dragView = null;
        pendingView = null;
        activePointerId = -1;
        pendingDrop = false;
        scrollCount = 0;
        dragEnabled = false;
        longPress = false;
        hitRect = new Rect();
        cellIsMobile = false;
        scrollListener = new DynamicListViewScrollListener(this);
        init(context);
    }


    /**
     * Width the primary view may slide left to reveal the secondary view. Returns 0 without a
     * PickerViews tag or secondary view, which pins the slide at 0 in onTouchEvent.
     */
    private static float getViewWidth(View view)
    {
        Object tag = view.getTag();
        if (!(tag instanceof PickerViews)) return 0;
        View secondaryView = ((PickerViews) tag).getSecondaryView();
        if (secondaryView != null)
        {
            return secondaryView.getWidth();
        } else
        {
            return 0;
        }
    }

    private void init(Context context)
    {
        setOnScrollListener(scrollListener);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // The step shrinks as density grows: density 1 gives 15 px, 2 gives 7 after truncation,
        // and 3 gives 5.
        scrollSpeed = (int)(15F / density);
        ViewConfiguration viewconfiguration = ViewConfiguration.get(getContext());
        // Minimum travel before a horizontal swipe may start, scaled for the screen.
        touchSlop = viewconfiguration.getScaledTouchSlop();
    }


    private final AbsListView.OnScrollListener scrollListener;


    /**
     * Scrolls up one step when the rect's top has reached the list's top and content lies above,
     * or down when its bottom has reached the list's height and content lies below, judged from
     * scroll offset, extent and range. Example: height 800 with a rect top of 760 and height 60
     * gives a bottom of 820, so it scrolls down if offset + extent < range. Returns whether it
     * scrolled.
     */
    private boolean autoScroll(Rect rect) {
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        int rectTop = rect.top;
        int rectHeight = rect.height();
        boolean scrolled;
        if(rectTop <= 0 && offset > 0)
        {
            smoothScrollBy(-scrollSpeed, 0);
            scrolled = true;
        } else
        if(rectTop + rectHeight >= height && offset + extent < range)
        {
            smoothScrollBy(scrollSpeed, 0);
            scrolled = true;
        } else
        {
            scrolled = false;
        }
        return scrolled;
    }

    /**
     * Returns the primary view from the row's PickerViews tag, the one that slides, or null for
     * rows without the tag.
     */
    private static View getChildView(View view){
        Object tag = view.getTag();
        if(!(tag instanceof PickerViews))
        {
            view = null;
        } else
        {
            PickerViews pickerviews = (PickerViews)tag;
            view = pickerviews.getPrimaryView();
        }
        return view;
    }

    /**
     * Shows or hides the secondary view from the row's PickerViews tag; rows without the tag or a
     * secondary view are left alone.
     */
    static void setChildVisibility(View view, int visibility) {
        Object tag = view.getTag();
        if(!(tag instanceof PickerViews))
        {
            view = null;
        } else
        {
            PickerViews pickerViews = (PickerViews)tag;
            view = pickerViews.getSecondaryView();
        }
        if(view != null)
        {
            view.setVisibility(visibility);
        }
    }

    /**
     * Swaps the dragged row with a neighbour once the hover top passes that neighbour's top. Hover
     * top = cellRect.top + hoverOffset + (lastY - downY): with a top of 200, an offset of 0 and 70
     * px of travel it is 270, so a row below whose top is 260 triggers a swap. Below is tested
     * first, so it wins if both hold.
     */
    final void checkSwap() {
        int deltaY = lastY - downY;
        int hoverTop = (cellRect.top + hoverOffset) + deltaY;
        View targetView = getViewForId(belowItemId);
        View mobileView = getViewForId(mobileItemId);
        View aboveView = getViewForId(aboveItemId);
        boolean movedAbove;
        boolean movedBelow;
        if(targetView != null && hoverTop > targetView.getTop())
        {
            movedBelow = true;
        } else
        {
            movedBelow = false;
        }
        if(aboveView != null && hoverTop < aboveView.getTop())
        {
            movedAbove = true;
        } else
        {
            movedAbove = false;
        }
        if(movedBelow || movedAbove)
        {
            long targetId;
            if(movedBelow)
            {
                targetId = belowItemId;
            } else
            {
                targetId = aboveItemId;
                targetView = aboveView;
            }
            getPositionForView(mobileView);
            if(targetView == null)
            {
                updateNeighbours(mobileItemId);
            } else
            {
                // notifyDataSetChanged must reach the adapter behind any header/footer wrapper,
                // and that adapter has to be a BaseAdapter or the cast throws.
                Object adapter = getAdapter();
                if(adapter instanceof HeaderViewListAdapter)
                {
                    adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
                }
                getPositionForView(targetView);
                ((BaseAdapter) (adapter)).notifyDataSetChanged();
                // Travel restarts at zero after the swap; the travel so far is passed on as
                // deltaY.
                downY = lastY;
                int oldTop = targetView.getTop();
                mobileView.setVisibility(View.VISIBLE);
                targetView.setVisibility(View.INVISIBLE);
                updateNeighbours(mobileItemId);
                ViewTreeObserver observer = getViewTreeObserver();
                // The listener runs on the next pre-draw, after the list has laid out for the data
                // change, with the target ID, the old travel and the target's top from before the
                // relayout.
                DynamicListViewPreDrawListener preDrawListener = new DynamicListViewPreDrawListener(this, observer, targetId, deltaY, oldTop);
                observer.addOnPreDrawListener(preDrawListener);
            }
        }
    }



    /**
     * Ends a gesture. If the dragged row is visible and a drag or deferred drop is in progress, it
     * clears the drag flags and animates the hover drawable onto the row's current position.
     * Otherwise touchEnded handles the swipe or plain touch.
     */
    final void animateDrop()
    {
        View view = getViewForId(mobileItemId);
        if (view != null && (dragging || pendingDrop))
        {
            dragging = false;
            pendingDrop = false;
            scrolling = false;
            activePointerId = -1;
            // While scrollCount is non-zero the drop waits: pendingDrop is set again, so a later
            // call still passes the check above.
            if (scrollCount != 0)
            {
                pendingDrop = true;
                return;
            }
            // The target keeps cellRect.left and takes the row's top; the animator starts from the
            // drawable's current bounds and moves to it.
            hoverBounds.offsetTo(cellRect.left, view.getTop());
            com.nineoldandroids.animation.ObjectAnimator m = com.nineoldandroids.animation.ObjectAnimator.ofObject(hoverDrawable, "bounds", boundsEvaluator, new Object[] {
                    hoverBounds
            });
            m.addUpdateListener(new DynamicListViewUpdateListener(this));
            m.addListener(new DynamicListViewAnimatorListener(this, view));
            m.start();
        } else
        {
            touchEnded();
        }
    }

    /**
     * Asks the adapter for positions position-1 and position+1. For the first or last row, or
     * position = -1 when the row is off screen, getItemId must accept positions out of range.
     */
    final void updateNeighbours(long itemId)
    {
        View view = getViewForId(itemId);
        int position;
        if (view == null)
        {
            // Off screen, position stays -1, so the lookups below ask for positions -2 and 0.
            position = -1;
        } else
        {
            position = getPositionForView(view);
        }
        ListAdapter listadapter = getAdapter();
        aboveItemId = listadapter.getItemId(position - 1);
        belowItemId = listadapter.getItemId(position + 1);
    }

    /**
     * Finishes a touch. If a dragged row ID is set, it clears a vertical drag. Otherwise, for a
     * swiped row, the primary view snaps back if it moved less than half the secondary width and
     * opens fully if not, and an opened row becomes pendingView. Example: width 200 with
     * translation -80 gives 80 < 100, so it closes; -120 opens to -200.
     */
    private void touchEnded(){

        if(mobileItemId != -1L)
        {
            View view = getViewForId(mobileItemId);
            if(dragging)
            {
                aboveItemId = -1L;
                mobileItemId = -1L;
                belowItemId = -1L;
                view.setVisibility(View.VISIBLE);
                hoverDrawable = null;
                invalidate();
            }
            dragging = false;
            scrolling = false;
            activePointerId = -1;
        }
        else if(dragView != null)
        {
            activePointerId = -1;
            float width = getViewWidth(dragView);
            View childView = getChildView(dragView);
            if(childView != null && Math.abs(com.nineoldandroids.view.ViewHelper.getTranslationX(childView)) < Math.abs(width) / 2F)
            {
                com.nineoldandroids.view.ViewPropertyAnimator.animate(childView).translationX(0.0F).setDuration(150L).setListener(new DynamicListViewHideListener(dragView));
            } else if(childView != null)
            {
                com.nineoldandroids.view.ViewPropertyAnimator.animate(childView).translationX(-width).setDuration(150L).setListener(new DynamicListViewHideListener(dragView, false));
                pendingView = dragView;
                pendingItemId = draggedItemId;
            }
            // Swipe state is reset on this whole branch, including for a row without a primary
            // view, so the next press starts fresh.
            dragView = null;
            draggedItemId = -1L;
            dragStarted = false;
            cellIsMobile = false;
        }


    }

    /**
     * Records whether autoScroll moved the list for the current hover bounds; hoverBounds must be
     * set first.
     */
    final void updateScrolling() {
        scrolling = autoScroll(hoverBounds);
    }

    /**
     * Searches only visible children, mapping child index to adapter position first + index, so it
     * returns null for rows off screen. ID -1 never matches.
     */
    public final View getViewForId(long itemId)
    {
        int firstPosition = getFirstVisiblePosition();
        ListAdapter listadapter = getAdapter();
        int childCount = getChildCount();
        int index = 0;
        do
        {
            if (index >= childCount)
            {
                break;
            }
            View view = getChildAt(index);
            long id = listadapter.getItemId(firstPosition + index);
            if (id != -1L && id == itemId)
            {
                return view;
            }
            index++;
        } while (true);
        return null;
    }


    /**
     * Slides the open row's primary view back to 0 over 150 ms. pendingView is cleared at once, so
     * another row may open while the animation runs; pendingItemId keeps its value.
     */
    public final void clearPendingView()
    {
        if (pendingView != null)
        {
            View view = pendingView;
            com.nineoldandroids.view.ViewPropertyAnimator.animate(getChildView(view)).translationX(0.0F).setDuration(150L).setListener(new DynamicListViewHideListener(view));
            pendingView = null;
        }
    }

    /**
     * Closes the open row once its item no longer shows in its view, as when scrolling or a
     * layout gave the view to another item.
     */
    final void clearMovedPendingView()
    {
        if (pendingView != null && pendingItemId != -1L && getViewForId(pendingItemId) != pendingView)
        {
            clearPendingView();
        }
    }

    public final void setDragListener(DragListener draglistener)
    {
        dragListener = draglistener;
    }

    public final void setLongPressEnabled(boolean flag)
    {
        longPress = flag;
    }

    /**
     * Opens a row by code, closing any other open row first; does nothing if the row isn't
     * visible. The row stays open as pendingView, as a finished swipe leaves it.
     */
    public final void startDragging(long itemId)
    {
        if (pendingView != null)
        {
            clearPendingView();
        }
        View view = getViewForId(itemId);
        if (view != null)
        {
            pendingItemId = itemId;
            pendingView = view;
            // layoutChildren hides every other row's secondary view, so this one is shown before
            // the slide reveals it.
            setChildVisibility(view, View.VISIBLE);
            float width = getViewWidth(view);
            View childView = getChildView(view);
            com.nineoldandroids.view.ViewPropertyAnimator.animate(childView).translationX(-width).setDuration(150L);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Drawn after the children so the hover drawable floats over them.
        if (hoverDrawable != null)
        {
            hoverDrawable.draw(canvas);
        }
    }

    @Override
    protected void layoutChildren()
    {
        super.layoutChildren();
        // Runs first so that a pendingView now showing another item is closed and dropped, and the
        // loop below then hides its secondary view like any other row's.
        clearMovedPendingView();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++)
        {
            View view = getChildAt(index);
            // After a layout, only the swiped row and the open row keep their secondary views
            // visible.
            if (view != dragView && view != pendingView)
            {
                setChildVisibility(view, View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Read before the switch because touchEnded, reached through animateDrop on up or directly
        // on cancel, resets cellIsMobile; the saved value still lets that event be consumed.
        boolean handledHere = this.cellIsMobile;
        // Masking with 0xff drops the pointer index that ACTION_POINTER_UP carries in bits 8 to
        // 15.
        switch(e.getAction() & 0xff)
        {
            case MotionEvent.ACTION_DOWN:
                if (dragEnabled || longPress)
                {
                    downX = (int)e.getX();
                    downY = (int)e.getY();
                    activePointerId = e.getPointerId(0);
                    // A press outside the open row closes it; a press inside leaves it open.
                    if(pendingView != null)
                    {
                        pendingView.getHitRect(hitRect);
                        if (!hitRect.contains(downX, downY)){
                            clearPendingView();
                        }
                    }
                    if (dragEnabled && hoverDrawable == null)
                    {
                        View touchedChild = getChildAt(pointToPosition(downX, downY) - getFirstVisiblePosition());
                        if(touchedChild != null)
                        {
                            touchedChild.getTag();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                animateDrop();
                if (handledHere)
                {
                    super.onTouchEvent(e);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEnded();
                if (handledHere)
                {
                    super.onTouchEvent(e);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ( activePointerId != -1 && (dragEnabled || longPress))
                {
                    // findPointerIndex returns -1 once the tracked pointer is gone; the exception
                    // getX then throws is caught below, and the event goes to the list unhandled.
                    int pointerIndex = e.findPointerIndex(activePointerId);
                    try {
                        int x = (int)e.getX(pointerIndex);
                        int y = (int)e.getY(pointerIndex);
                        // Before a swipe starts, deltas are measured from the press point so small
                        // moves add up against the slop. After it starts, they are measured from
                        // the previous move, so each event adds only its own step to the
                        // translation. Example: a press at x 300 and a move to 280 give -20; a
                        // next move to 270 gives -10.
                        int deltaX = x - (dragStarted ? lastX : downX);
                        int deltaY = y - (dragStarted ? lastY : downY);
                        lastY = y;
                        lastX = x;
                        int offsetY = y - downY;
                        if(dragging && hoverDrawable != null)
                        {
                            // The hover top is cellRect.top + travel + hoverOffset, capped at
                            // getBottom() minus the row height. lastY was updated above, and
                            // checkSwap reads it.
                            hoverBounds.offsetTo(cellRect.left, Math.min(cellRect.top + offsetY + hoverOffset, getBottom() - cellRect.height()));
                            hoverDrawable.setBounds(hoverBounds);
                            invalidate();

                            checkSwap();

                            scrolling = false;
                            updateScrolling();
                            super.onTouchEvent(e);
                            return false;
                        }
                        // A swipe starts only with long press enabled, and only when horizontal
                        // travel exceeds both the slop and vertical travel; once started, every
                        // move continues it in either direction. Example with a slop of 16: dx -20
                        // and dy 5 start a swipe, while dx -20 and dy 30 leave the event to the
                        // list.
                        if (longPress && (dragStarted || Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)))
                        {
                            if(!dragStarted)
                            {
                                // The row is found once, from the press point. Off any row
                                // pointToPosition gives -1, getChildAt then returns null, and no
                                // swipe starts.
                                int position = pointToPosition(downX, downY);
                                View draggedChild = getChildAt(position - getFirstVisiblePosition());
                                if(draggedChild != null)
                                {
                                    ListAdapter adapter = getAdapter();
                                    draggedItemId = adapter.getItemId(position);
                                    dragStarted = true;
                                    dragView = draggedChild;
                                    // The secondary view is shown before the primary view slides
                                    // off it.
                                    setChildVisibility(draggedChild, View.VISIBLE);
                                }
                            }

                            if(dragView != null)
                            {
                                cellIsMobile = true;
                                float width = getViewWidth(dragView);
                                View view = getChildView(dragView);
                                if (view != null) {
                                    //drag to right -> deltaX > 0 otherwise drag to left -> deltaX < 0
                                    float translate = com.nineoldandroids.view.ViewHelper.getTranslationX(view) + deltaX;
                                    //range from -width to 0
                                    if (translate > 0) translate = 0;
                                    if (translate < -width) translate = -width;
                                    // On platforms without View.setTranslationX, nineoldandroids
                                    // sets NEEDS_PROXY and the proxy applies the translation.
                                    if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                                        com.nineoldandroids.view.animation.AnimatorProxy.wrap(view).setTranslationX(translate);
                                    } else {
                                        view.setTranslationX(translate);
                                    }
                                }
                            }
                            // Consumes the move while still letting the list see it.
                            super.onTouchEvent(e);
                            return true;
                        }
                    } catch (Exception ex) {
                        super.onTouchEvent(e);
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index sits in bits 8 to 15 of the action; only lifting the tracked
                // pointer ends the gesture, and other fingers are ignored.
                if(e.getPointerId((e.getAction() & 0xff00) >> 8) == activePointerId)
                {
                    animateDrop();
                    if (handledHere)
                    {
                        super.onTouchEvent(e);
                        return true;
                    }
                }
                break;
        }

        return super.onTouchEvent(e);
    }
}
