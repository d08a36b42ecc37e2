/*
 * List view that registers itself as its own scroll listener and, on each scroll callback, decides
 * whether a page load should start. It returns early when there is no adapter, when there are
 * fewer than ten items, or while loading is set. Reaching the end marks a bottom load; being at
 * the first item with a positive scrollOffset marks a top load.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class InfiniteListView extends ListView implements AbsListView.OnScrollListener {
	// Variables to maintain the state of the job
	private boolean loading = false;
	private int previousTotalItems = 0;

	private int unusedCounter = 0;
	private int pageCount = 0;

	private int scrollOffset = -1;
	private int minPageSize = 1;
	private boolean loadAtBottom = true;

	public InfiniteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// we need scroll state
		this.setOnScrollListener(this);
	}

	public InfiniteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// we need scroll state
		this.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (getAdapter() == null) {
			return;
		}

		if (totalItemCount < 10) {
			return;
		}

		if (loading) {
			return;
		}

		// start the loading process for next page
		if (firstVisibleItem + visibleItemCount >= totalItemCount
				&& pageCount < previousTotalItems) {
			loading = true;
			loadAtBottom = true;
		} else if(firstVisibleItem == 0 && scrollOffset > 0){
			loading = true;
			loadAtBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
