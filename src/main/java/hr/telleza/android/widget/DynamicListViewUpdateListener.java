/*
 * Ties a value animator to the list so the list repaints as the animation advances.
 */
package hr.telleza.android.widget;

/**
 * Each update invalidates the whole list.
 */
final class DynamicListViewUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final DynamicListView listView;

    DynamicListViewUpdateListener(DynamicListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        listView.invalidate();
    }
}
