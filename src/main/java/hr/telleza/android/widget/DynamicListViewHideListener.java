/*
 * Restores a list row once an animation ends: it optionally passes the row to
 * DynamicListView.setChildVisibility with INVISIBLE, clears a pressed state and makes the row
 * itself visible. The hidden flag makes this work run once only; the start, cancel and repeat
 * callbacks do nothing.
 */
package hr.telleza.android.widget;

import android.view.View;

final class DynamicListViewHideListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    boolean hidden = false;
    View view;
    boolean hideOnEnd;

    DynamicListViewHideListener(View view) {
        // The one-argument form defaults hideOnEnd to true.
        this(view, true);
    }

    DynamicListViewHideListener(View view, boolean hideOnEnd) {
        this.view = view;
        this.hideOnEnd = hideOnEnd;
    }

    /*
     * @see com.nineoldandroids.animation.Animator.AnimatorListener#onAnimationStart(com.nineoldandroids.animation.Animator)
     */
    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    /*
     * @see com.nineoldandroids.animation.Animator.AnimatorListener#onAnimationEnd(com.nineoldandroids.animation.Animator)
     */
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // After the first run hidden stays true, so reusing this listener for a later animation
        // changes nothing.
        if(!hidden) {
            if (hideOnEnd) {
                DynamicListView.setChildVisibility(view, View.INVISIBLE);
            }
            if (view.isPressed()) {
                view.setPressed(false);
                // refreshDrawableState makes the background drop its pressed look at once.
                view.refreshDrawableState();
            }

            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            hidden = true;
        }
    }

    /*
     * @see com.nineoldandroids.animation.Animator.AnimatorListener#onAnimationCancel(com.nineoldandroids.animation.Animator)
     */
    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    /*
     * @see com.nineoldandroids.animation.Animator.AnimatorListener#onAnimationRepeat(com.nineoldandroids.animation.Animator)
     */
    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
