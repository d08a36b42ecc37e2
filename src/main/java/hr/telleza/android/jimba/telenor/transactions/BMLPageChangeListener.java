/*
 * Handles page selection in the activity's pager: it moves the tab indicator, reloads transactions
 * for the account attached to the current page, and tracks an analytics event for the executed or
 * pending tab. It reads and writes the activity's fields directly, so the indicator, adapter and
 * pager must be set before the first page change. The scroll callbacks do nothing.
 */
package hr.telleza.android.jimba.telenor.transactions;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class BMLPageChangeListener implements ViewPager.OnPageChangeListener {
    final BMLTransactionsListActivity activity;

    BMLPageChangeListener(BMLTransactionsListActivity bmltransactionslistactivity) {
        activity = bmltransactionslistactivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.tabIndicator.setCurrentItem(position);
        // Reads ".ARGUMENT_ACCOUNT" from the page at accountsPager's current position; the refresh is
        // skipped when it is absent.
        AccountTN account = (AccountTN) activity.accountsPagerAdapter.getItem(activity.accountsPager.getCurrentItem()).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        if (account != null) {
            activity.refreshTransactions(account);
        }
        // Positions are matched against the TransactionFilter indexes; on any other position
        // piwikEvent keeps the value from an earlier call, and that event is tracked again if
        // non-null.
        if (position == TransactionFilter.executed.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "ExecutedAction");
        } else if (position == TransactionFilter.pending.getIndex()) {
            activity.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "PendingAction");
        }
        if (activity.piwikEvent != null) {
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(activity.getApplication(), activity.piwikEvent.getLevel1(), activity.piwikEvent.getLevel2());
        }
    }
}
