/*
 * Keeps the tab indicator in step with the ViewPager and hands the loan account to the fragment on
 * each newly selected page, then records a tracking event. Fragments are found through the tags
 * that activity.tabAdapter reports, so the activity's fragment manager must already hold them.
 * Scroll callbacks are ignored.
 */
package hr.telleza.android.jimba.telenor.loans;

import androidx.viewpager.widget.ViewPager;
import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.myaccounts.AccountTransactionsFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

/** Closure class. */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    TabPageChangeListener(LoansActivity activity, TabPageIndicator indicator, AccountTN account) {
        this.activity = activity;
        this.indicator = indicator;
        this.account = account;
    }

    final LoansActivity activity;
    final TabPageIndicator indicator;
    final AccountTN account;

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // needed by interface
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // needed by interface
    }

    @Override
    public final void onPageSelected(final int position) {

        // pass the selected account to the fragment of the selected page
        indicator.setCurrentItem(position);
        // Pages 0 and 1 hold a LoanAccountDetailsFragment and page 2 an
        // AccountTransactionsFragment. Each lookup result is cast and used directly, so that
        // fragment must already be added under its tag. Any other position only moves the
        // indicator.
        switch (position) {
        case 0:
            final String tag1 = activity.tabAdapter.getFragmentTag(0);
            ((LoanAccountDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag1)).setAccount(account);
            break;
        case 1:
            final String tag2 = activity.tabAdapter.getFragmentTag(1);
            ((LoanAccountDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag2)).setAccount(account);
            break;
        case 2:
            final String tag3 = activity.tabAdapter.getFragmentTag(2);
            ((AccountTransactionsFragment) activity.getSupportFragmentManager().findFragmentByTag(tag3)).setAccount2(account);
            break;
        default:
            break;
        }

        // Each page change sends a tracking event with the activity's level1 and level2 values,
        // but only while trackingInfo is set.
        if (activity.trackingInfo != null) {
            PiwikTracker.getInstance();
            PiwikTracker.trackEvent(activity.getApplication(),
                    activity.trackingInfo.getLevel1(), activity.trackingInfo.getLevel2());
        }

    }

}
