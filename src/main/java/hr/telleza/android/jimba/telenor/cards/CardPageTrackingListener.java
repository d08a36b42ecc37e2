/*
 * Reacts to page changes in the card screen's pager by choosing a tracking event for the new page
 * and sending it. Pages 0 to 3 map to the DetailsName, LimitsName, SettingsName and
 * TransactionsName events. Selecting page 3 also resets the transactions host fragment to its
 * list.
 */
package hr.telleza.android.jimba.telenor.cards;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.cards.transactions.TransactionsHostFragment;

final class CardPageTrackingListener implements ViewPager.OnPageChangeListener {
    final CardActivity activity;

    CardPageTrackingListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int page) {
        // The transactions fragment is looked up by the pager adapter's tag for page 3. If it has
        // not been created yet, the reset is skipped.
        if (page == 3) {
            TransactionsHostFragment fragment = (TransactionsHostFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.pagerAdapter.getFragmentTag(3));
            if (fragment != null) {
                fragment.resetToList();
            }

            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS
                    .toString(), "TransactionsName");
        } else if (page == 0) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS
                    .toString(), "DetailsName");
        } else if (page == 1) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS
                    .toString(), "LimitsName");
        } else if (page == 2) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.CARDS
                    .toString(), "SettingsName");
        }

        // For any other page number the event field keeps its previous value, which is then sent
        // again if non-null.
        if (activity.piwikEvent != null) {
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(activity.getApplication(), activity.piwikEvent.getLevel1(), activity.piwikEvent.getLevel2());
        }
    }
}
