/*
 * Keeps a drag going while the list scrolls, and finishes a drag scroll or a pending drop when
 * scrolling stops. It stores the previous first visible position and count so it can tell when
 * either edge of the visible range moved.
 */
package hr.telleza.android.widget;

import android.widget.AbsListView;

final class DynamicListViewScrollListener implements AbsListView.OnScrollListener {

    final DynamicListView listView;

    private int firstVisible, visibleCount;
    private int prevFirstVisible, prevVisibleCount;
    private int scrollState;

    DynamicListViewScrollListener(DynamicListView listView) {
        this.listView = listView;
        // -1 marks no earlier call; the first onScroll copies the current values in, so it sees no
        // change.
        prevFirstVisible = -1;
        prevVisibleCount = -1;
    }

    @Override
    public final void onScroll(AbsListView view, int tmpFirstVisible, int tmpVisibleCount, int tmpTotalCount) {
        listView.clearMovedPendingView();
        firstVisible = tmpFirstVisible;
        visibleCount = tmpVisibleCount;
        prevFirstVisible = (prevFirstVisible == -1) ? firstVisible : prevFirstVisible;
        prevVisibleCount = (prevVisibleCount == -1) ? visibleCount : prevVisibleCount;
        if (firstVisible != prevFirstVisible) {
            // scroll changed
            if (listView.dragging && (listView.mobileItemId != -1L)) {
                listView.updateNeighbours(listView.mobileItemId);
                listView.checkSwap();
            }
        }

        int lastVisibleItem = firstVisible + visibleCount;
        int prevLastVisibleItem = prevFirstVisible + prevVisibleCount;
        // Example: 5 rows from position 10 end at 15; scrolling to 11 moves both edges, and each
        // check runs updateNeighbours and checkSwap.
        if (lastVisibleItem != prevLastVisibleItem) {
            // scroll changed
            if (listView.dragging && (listView.mobileItemId != -1L)) {
                listView.updateNeighbours(listView.mobileItemId);
                listView.checkSwap();
            }
        }

        prevFirstVisible = firstVisible;
        prevVisibleCount = visibleCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int newState) {
        scrollState = newState;
        listView.scrollCount = newState;
        // Only an idle state with rows visible acts; an active drag scroll takes priority over a
        // pending drop.
        if (visibleCount > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (listView.dragging && listView.scrolling) {
                listView.updateScrolling();
            } else if (listView.pendingDrop) {
                listView.animateDrop();
            }
        }
    }
}
