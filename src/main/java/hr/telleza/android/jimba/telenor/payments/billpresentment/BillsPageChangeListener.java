/*
 * Keeps the tab indicator in step with the view pager and logs an analytics event for each page
 * the user selects.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;

final class BillsPageChangeListener implements ViewPager.OnPageChangeListener {

    final BillsListActivity activity;

    BillsPageChangeListener(final BillsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Page 0 looks up the received-bills event and page 1 the subscriptions event; any other index
     * leaves the activity's previous event in place, and that event is tracked again.
     */
    @Override
    public final void onPageSelected(int index) {
        activity.tabIndicator
            .setCurrentItem(index);
        if (index == 0) {
            activity.piwikEvent = PiwikTracker
                .getInstance()
                .findEvent(
                    TrackingCategory.PAYMENTS
                        .toString(),
                    "ReceivedBillsAction");
        } else if (index == 1) {
            activity.piwikEvent = PiwikTracker
                .getInstance()
                .findEvent(
                    TrackingCategory.PAYMENTS
                        .toString(),
                    "SubscriptionsAction");
        }

        // When the lookup finds no event the field is null and nothing is tracked.
        if (activity.piwikEvent != null) {
            PiwikTracker
                .getInstance()
                .trackEvent(
                    activity.getApplication(),
                    activity.piwikEvent
                        .getLevel1(),
                    activity.piwikEvent
                        .getLevel2());
        }
    }
}
