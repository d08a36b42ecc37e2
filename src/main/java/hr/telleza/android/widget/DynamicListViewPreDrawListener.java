/*
 * Slides a neighbouring row into its new place after the list re-lays out for a swap. On the next
 * pre-draw it also adds offset to the list's hover offset.
 */
package hr.telleza.android.widget;

import android.view.View;
import android.view.ViewTreeObserver;

final class DynamicListViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DynamicListView listView;
    final long itemId;
    final int offset;
    final int targetTop;
    final ViewTreeObserver observer;

    DynamicListViewPreDrawListener(DynamicListView listView, ViewTreeObserver observer, long id,
            int tmpOffset, int top) {
        this.listView = listView;
        this.observer = observer;
        itemId = id;
        offset = tmpOffset;
        targetTop = top;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first limits this work to a single frame.
        observer.removeOnPreDrawListener(this);

        View neighbourView = listView.getViewForId(itemId);

        listView.hoverOffset += offset;
        int newTop = neighbourView.getTop();
        // The row is drawn back at its old top and then animated to zero translation over 150 ms;
        // with targetTop 200 and newTop 260 it starts at -60.
        neighbourView.setTranslationY(targetTop - newTop);
        com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(neighbourView, "translationY", new float[]{0.0F});
        animator.setDuration(150L);
        animator.start();

        return true;
    }
}
