/*
 * Scroll listener that shows a view, found by id in the list's root view, only while the list
 * shows its first item and that item has moved no more than a pixel threshold. The public
 * constructor fixes the threshold at 20.
 */
package hr.telleza.android.jimba.telenor.tipsandtricks;

import android.view.View;
import android.widget.AbsListView;


import java.lang.ref.WeakReference;

/**
 * Hides the target view (a floating button) when the user scrolls down the listview.
 */
public final class ScrollHideListener implements AbsListView.OnScrollListener {

	/**
	 * Reused buffer for getLocationInWindow, so each scroll event does not allocate a new array.
	 */
	private int[] location;
	private int hideThreshold;
	private int targetViewId;

	private WeakReference hiddenViewRef;

	public ScrollHideListener(int targetViewId) {
		this(20, targetViewId);
	}

	private ScrollHideListener(int hideThreshold, int targetViewId) {
		location = new int[2];
		this.hideThreshold = hideThreshold;
		this.targetViewId = targetViewId;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int topOfListView;
		view.getLocationInWindow(location);
		topOfListView = location[0];

		// Visibility changes only when the list has items and the first coordinate from
		// getLocationInWindow is 0; otherwise it stays as it was.
		if ((totalItemCount > 0) && (topOfListView == 0)) {
			if ((hiddenViewRef == null) || (hiddenViewRef.get() == null)) {
				View v = view.getRootView().findViewById(targetViewId);
				hiddenViewRef = new WeakReference(v);
			}

			if (hiddenViewRef.get() != null) {
				int top = 0;
				// With no children the offset stays 0. Example: threshold 20, first item shown
				// with its top at -25 is gone; at -10 it is visible.
				if (view.getChildCount() > 0) {
					top = Math.abs(view.getChildAt(0).getTop());
				}

				((View) hiddenViewRef.get())
						.setVisibility((firstVisibleItem > 0 || top > hideThreshold) ? View.GONE : View.VISIBLE);
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Not used
	}
}
