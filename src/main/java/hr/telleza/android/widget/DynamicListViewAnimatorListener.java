/*
 * Holds the list disabled for the length of a drop animation and restores it afterwards.
 */
package hr.telleza.android.widget;

import android.view.View;

final class DynamicListViewAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final DynamicListView listView;
    final View view;

    DynamicListViewAnimatorListener(DynamicListView listView, View view) {
        this.listView = listView;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Start disables the list. End resets the three ids to -1, shows the view and enables the list
        // again.
        listView.setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Clearing the three ids and the hover drawable before re-enabling leaves no dragged item
        // tracked, and invalidate redraws the list without it.
        listView.aboveItemId = -1L;
        listView.mobileItemId = -1L;
        listView.belowItemId = -1L;
        view.setVisibility(View.VISIBLE);
        listView.hoverDrawable = null;
        listView.setEnabled(true);
        listView.invalidate();
    }
}
