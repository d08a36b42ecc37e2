/*
 * Keeps the activity's tab indicator on the selected pager page and sends a tracking event for
 * that page, found by matching the position against the index of each of five TransactionFilter
 * constants.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;

final class TransactionsPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final TransactionsListActivity activity;
    
    TransactionsPageChangeListener(TransactionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndicator.setCurrentItem(position);
        // The event found is kept on the activity; a position that matches none of the five leaves
        // the previous event in place, and that event is tracked again.
        if (position == TransactionFilter.executed.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(
                    TrackingCategory.MY_ACCOUNTS.toString(), "ExecutedAction");
        } else if (position == TransactionFilter.rejected.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(
                    TrackingCategory.MY_ACCOUNTS.toString(), "RejectedAction");
        } else if (position == TransactionFilter.future.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(
                    TrackingCategory.MY_ACCOUNTS.toString(), "FutureAction");
        } else if (position == TransactionFilter.pending.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(
                    TrackingCategory.MY_ACCOUNTS.toString(), "PendingAction");
        } else if (position == TransactionFilter.draft.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(
                    TrackingCategory.MY_ACCOUNTS.toString(), "DraftAction");
        }
        // When no event is held, nothing is sent.
        if (activity.piwikEvent != null) {
            PiwikTracker.getInstance().trackEvent(activity.getApplication(),
                    activity.piwikEvent.getLevel1(), activity.piwikEvent.getLevel2());
        }
    }

    /**
     * Only page selection matters here; the interface requires the scroll callbacks, so they are
     * left empty.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
