/*
 * Installed on the widget's map overlay in onResume; on each touch it asks the view returned by
 * the dashboard activity's refresh() not to intercept the gesture, so the map keeps it.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.widget.TouchListener;

/* package */ final class NearestAtmTouchListener implements TouchListener {
    /* package */ final NearestAtmWidget widget;

    /* package */ NearestAtmTouchListener(NearestAtmWidget nearestAtmWidget) {
        widget = nearestAtmWidget;
    }

    @Override
    public final void onTouch() {
        ((DashboardActivity) widget.getActivity()).refresh().requestDisallowInterceptTouchEvent(true);
    }
}
