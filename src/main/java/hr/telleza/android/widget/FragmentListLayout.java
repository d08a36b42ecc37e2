package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Supports drag-n-drop item reordering of fragment containers.
 */
public class FragmentListLayout extends LinearLayout {

	int edgeSlop;
	private int touchSlop;
	private int longPressTimeout;

	/**
	 * downX/downY hold the press origin and lastX/lastY the last handled move, all in this
	 * layout's coordinates.
	 */
	int downX, downY, lastX, lastY;

	/**
	 * Child container ids run 1, 2, 3 and only grow. Zero means no fragment has been added yet.
	 */
	private int fragmentIdCounter = 0;
	
	private boolean touchEnabled = true;
	
	FragmentListScrollView scrollView;
	
	boolean pressPending = false;
	boolean dragging;
	int dragHeight;
	
	private Rect hitRect = new Rect();
	Rect originalBounds, dragBounds;
	
	View draggedView;
	BitmapDrawable dragDrawable;
	
	/**
	 * Mirrors the child order. Hit testing and swapping index into it, so it must stay aligned
	 * with getChildAt.
	 */
	private List childViews = new ArrayList(8);
	/**
	 * Message 1 is the pending long press, scheduled on press and removed on cancel or end.
	 * Message 2 is posted while dragging when no swap happened.
	 */
	private Handler handler = new LayoutMessageHandler(this);

	private SizeListener moveListener;

	public FragmentListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadViewConfiguration();
	}

	public FragmentListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadViewConfiguration();
	}

	/**
	 * Loads touch slop, edge slop and long press timeout from the ViewConfiguration
	 */
	private void loadViewConfiguration() {
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		
		// GetScaledTouchSlop is documented as the distance in pixels a touch can
		// wander before we think the user is scrolling in pixels
		touchSlop = configuration.getScaledTouchSlop();
		edgeSlop = configuration.getScaledEdgeSlop() * 3;

		// longpressTimeout: the length of time a user must press the screen
		// before determining that it is a longpress
		longPressTimeout = ViewConfiguration.getLongPressTimeout();
	}

	/**
	 * Starts dragging the child at the pressed location: draws it into a
	 * translucent drawable and hides the child itself.
	 */
	static void startDrag(FragmentListLayout layout) {
		// Precondition: downX/downY lie inside a child, or findChildAt returns null and this
		// throws.
		layout.pressPending = false;
		layout.dragging = true;
		View view = layout.findChildAt(layout.downX, layout.downY);
		layout.draggedView = view;
		int width = view.getWidth();
		int height = view.getHeight();
		int top = view.getTop();
		int left = view.getLeft();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		BitmapDrawable drawable = new BitmapDrawable(layout.getResources(), bitmap);
		// Example: left 0, top 200, width 300, height 100 gives a rect of (0, 200, 300, 300).
		layout.originalBounds = new Rect(left, top, width + left, top + height);
		Rect bounds = layout.dragBounds = new Rect(layout.originalBounds);
		layout.dragHeight = height;
		drawable.setBounds(bounds);
		// Alpha 119 of 255 draws the snapshot at about 47% opacity.
		drawable.setAlpha(119);
		layout.dragDrawable = drawable;
		// Hidden rather than removed, so its slot keeps its space while the snapshot floats over
		// it.
		layout.draggedView.setVisibility(View.INVISIBLE);
		layout.lastX = layout.downX;
		layout.lastY = layout.downY;
	}

	/**
	 * Check if the user pressed a child and initiates a long press listener to
	 * check if a longpress or click event is emitted
	 * 
	 * @param x
	 *            coordinate
	 * @param y
	 *            coordinate
	 * @return always false
	 */
	private boolean onPressDown(int x, int y) {
		/*
		 * if one of the child views contains the x,y location that was pressed
		 * an event should be sent after some time to check if the touch
		 * movement.
		 */
		if (findChildAt(x, y) == null)
			return false; // user did not click on child view
		downX = x;
		downY = y;

		// Clearing first leaves at most one pending long press.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, longPressTimeout);
		pressPending = true;
		return false;
	}

	/**
	 * Swap the listview child with the view that the user wants to swap with
	 * and calls the moveListener
	 * <p>
	 * If the drag view's top is closer to the top of the target subview swap
	 * with the view on top, vice verse.
	 * 
	 * @param up
	 *            or down the viewgroup
	 * @return true if the position has been swapped and the move listener
	 *         has been notified
	 */
	private boolean swapWithNeighbour(boolean up) {
		int draggedPosition = childViews.indexOf(draggedView);
		
		// there is no neighbour to swap with at either end
		if ((up && draggedPosition == 0)
				|| (!up && draggedPosition == childViews.size() - 1))
			return false;
		
		// Up takes position - 1, down takes position + 1.
		int target = draggedPosition - (up ? 1 : -1);
		View targetView = (View) childViews.get(target);
		
		// The threshold sits touchSlop inside the target's near edge. For a target bottom of 300
		// and touchSlop 8, an upward swap needs lastY < 292. A downward swap also needs the finger
		// to be less than one drag height past the threshold.
		int targetCenter = (up ? targetView.getBottom() : targetView.getTop())
				- (up ? touchSlop : -touchSlop);
		int delta = targetCenter - lastY;

		boolean shouldSwap = (up ? delta > 0 : (delta < 0)
				&& (Math.abs(delta) < dragHeight));

		if (shouldSwap) {
			// Swapped before the pre-draw listener is added, so it runs against the new order. It
			// gets the target view and one drag height, signed by direction.
			swapChildren(draggedPosition, target);

			// use animation to animate the positioned view to its new location
			final ViewTreeObserver observer = getViewTreeObserver();
			observer.addOnPreDrawListener(new PreDrawScroller(observer,
					targetView, up ? dragHeight : -dragHeight));

			// Receives the old and the new index of the dragged child.
			if (moveListener != null)
				moveListener.onSizeChanged(draggedPosition, target);
		}
		return shouldSwap;
	}

	private void cancelPress() {
		handler.removeMessages(1);
		pressPending = false;
		dragging = false;
	}

	private boolean onDragMove(int x, int y) {
		boolean result = false;
		if (pressPending && !dragging) {
			int dx = Math.abs(downX - x);
			int dy = Math.abs(downY - y);
			// Moving past touch slop before the long press fires cancels it, so an ordinary scroll
			// never starts a drag.
			if (dx >= touchSlop || dy >= touchSlop)
				cancelPress();
		} else if (dragging) {
			// The drag top follows the finger's offset from the press, clamped to [0, height -
			// dragHeight]. Example: top 200, downY 250 and y 400 give 350.
			dragBounds.top = Math.min(getHeight() - dragHeight,
					Math.max(0, originalBounds.top - downY + y));
			dragBounds.bottom = dragBounds.top + dragHeight;

			dragDrawable.setBounds(dragBounds);
			
			int tempY = y; 
			// y now holds the step since the last move. A negative step means upward and picks the
			// neighbour to test.
			y -= lastY;
			
			lastX = x;
			lastY = tempY;
			
			// Message 2 is queued only when nothing swapped and none is already pending.
			if (!swapWithNeighbour(y < 0) && !handler.hasMessages(2))
				handler.sendEmptyMessage(2);

			invalidate();
			result = true;
		}
		return result;
	}
	
	private void endDrag() {
		handler.removeMessages(1);
		
		pressPending = false;
		dragging = false;
		if (draggedView != null) {
			draggedView.setVisibility(View.VISIBLE);
			
			// use animation to animate the positioned view to its new location
			final ViewTreeObserver observer = getViewTreeObserver();
			// The child becomes visible again and is offset by its final top minus the floating
			// top, so it animates from where it was dropped.
			observer.addOnPreDrawListener(new PreDrawScroller(observer,
					draggedView, draggedView.getTop() - dragBounds.top));

			dragDrawable = null;
			draggedView = null;
			
			invalidate();
		}
	}

	private boolean onTouchUp(int x, int y) {
		boolean result = false;

		if (pressPending) { // touchUp aborts longpress
			cancelPress();
		} else if (dragging) {
			result = true;

			endDrag();
		}
		return result;
	}

	/**
	 * Swap the views in the listview in case they have changed from the original
	 * 
	 * @param indexToSwap
	 *            of view to swap
	 * @param withIndex
	 *            of view to swap
	 */
	private void swapChildren(int indexToSwap, int withIndex) {
		// Children are assumed adjacent. Removing one and re-adding it at withIndex swaps the
		// pair, e.g. (2, 3).
		Collections.swap(childViews, indexToSwap, withIndex);
		View directChild = getChildAt(indexToSwap);
		removeViewAt(indexToSwap);
		addView(directChild, withIndex);
	}

	/**
	 * Returns the first child whose hit rect holds the point, or null between or outside children.
	 */
	final View findChildAt(int x, int y) {
		Iterator it = childViews.iterator();
		while (it.hasNext()) {
			final View v = (View) it.next();
			v.getHitRect(hitRect);
			if (hitRect.contains(x, y))
				return v;
		}
		return null;
	}

	/**
	 * Adds a new FrameLayout child and places the fragment in it
	 * 
	 * @return the id of the new FrameLayout
	 */
	public final int addFragment(Fragment fragment, FragmentManager fm, String tag) {
		// find scroll container
		if (fragmentIdCounter == 0 && scrollView == null) {
			ViewParent parent = getParent();
			boolean foundParent = false;

			// Walks up the ancestors until a FragmentListScrollView or the root. If none is found,
			// scrollView stays null.
			while (!(foundParent = parent instanceof FragmentListScrollView)
					&& parent != null) {
				parent = parent.getParent();
			}
			if (foundParent) {
				scrollView = (FragmentListScrollView) parent;
			}
		}

		FrameLayout child = new FrameLayout(getContext());
		// This id is what removeFragment looks up with findViewById.
		child.setId(++fragmentIdCounter);
		addView(child, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		fm.beginTransaction().add(fragmentIdCounter, fragment, tag).commit();
		childViews.add(child);
		return fragmentIdCounter;
	}

	public final void removeFragment(Fragment fragment, FragmentManager fm) {
		int id = fragment.getId();
		fm.beginTransaction().remove(fragment).commit();
		View toRemove = findViewById(id);
		if (toRemove != null) {
			removeView(toRemove);
			childViews.remove(toRemove);
		}
	}
	
	public final void setMoveListener(SizeListener listener) {
		this.moveListener = listener;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children so the snapshot floats on top.
		super.dispatchDraw(canvas);
		if (dragDrawable != null)
			dragDrawable.draw(canvas);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// ACTION_UP is seen here even when a child consumes it, so a drag always ends. A second
		// onTouchUp finds both flags cleared and does nothing.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			onTouchUp((int) ev.getX(), (int) ev.getY());
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(this.touchEnabled) {
		
			int action = ev.getActionMasked();
			int x = (int) ev.getX();
			int y = (int) ev.getY();
	
			// Intercept the possible longpress move event in order to intercept
			// the entire event outright
			if (action == MotionEvent.ACTION_DOWN) {
				// A press returns false so children still get it. Interception starts only once
				// onDragMove returns true while dragging.
				return onPressDown(x, y);
			} else if (action == MotionEvent.ACTION_UP) {
				return onTouchUp(x, y);
			} else if (action == MotionEvent.ACTION_MOVE) {
				return onDragMove(x, y);
			} else if (action == MotionEvent.ACTION_CANCEL) {
				onTouchUp(x, y);
				return false; // start bubbling
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Also called by FragmentListScrollView with a copy offset by the scroll position.
		if(this.touchEnabled) {

			int action = ev.getActionMasked();
			int x = (int) ev.getX();
			int y = (int) ev.getY();
	
			if (action == MotionEvent.ACTION_DOWN) {
				return onPressDown(x, y);
			} else if (action == MotionEvent.ACTION_UP) {
				return onTouchUp(x, y);
			} else if (action == MotionEvent.ACTION_MOVE) {
				return onDragMove(x, y);
			} else if (action == MotionEvent.ACTION_CANCEL) {
				onTouchUp(x, y);
				return false;
			}
		}

		return super.onTouchEvent(ev);
	}
	
}
