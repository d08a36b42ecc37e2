package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.MotionEvent;
import android.view.View;

final class ScrollParentTouchListener implements View.OnTouchListener {
    final ProductAppContinueProcessActivity activity;

    ScrollParentTouchListener(ProductAppContinueProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent evt) {
        // Disallow the touch request for parent scroll on touch of
        // child view
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the view still handles it while the
        // parent stops intercepting.
        return false;
    }
}
