/*
 * Sends an analytics event each time the user settles on a dashboard page. On every page
 * selection, whatever the position, it looks up the dashboard "FinancialOverviewName" event in the
 * PiwikTracker and tracks its two levels for the activity's application. Nothing is sent when no
 * such event is configured. Scroll callbacks are ignored.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

/**
 * Listener for dashboard page changes
 */
final class DashboardPageChangeListener implements ViewPager.OnPageChangeListener {

    private final DashboardActivity activity;

    DashboardPageChangeListener(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        // The position is not used, so every page sends the same event.
        PiwikEventTN event = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "FinancialOverviewName");

        if (event != null) {
            PiwikTracker.getInstance().trackEvent(activity.getApplication(), event.getLevel1(), event.getLevel2());
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Nothing to do
    }
}
