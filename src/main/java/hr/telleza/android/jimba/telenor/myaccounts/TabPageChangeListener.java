/*
 * Page change listener for the account pager. It keeps the tab indicator in step and hands the
 * stored account to the page just selected. onPageSelected moves the indicator, finds pages 0 to 2
 * by the tags tabAdapter gives, calls setAccount on them, and then tracks the activity's current
 * piwikEvent if one is set. Scroll callbacks are ignored.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyAccountsActivity activity;
    final TabPageIndicator indicator;
    /**
     * Fixed when the listener is built; the same account object is passed to every page.
     */
    final AccountTN account;

    TabPageChangeListener(MyAccountsActivity activity, TabPageIndicator indicator, AccountTN account) {
        super();
        this.activity = activity;
        this.indicator = indicator;
        this.account = account;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        indicator.setCurrentItem(position);
        // The casts follow the adapter's order: pages 0 and 1 hold AccountDetailsFragment and
        // page 2 holds AccountTransactionsFragment. The fragment must already be added under its
        // tag. Any other position only moves the indicator.
        switch (position) {
            case 0:
                AccountDetailsFragment accountFragment = (AccountDetailsFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(activity.tabAdapter.getFragmentTag(0));
                accountFragment.setAccount(account);
                break;
            case 1:
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(activity.tabAdapter.getFragmentTag(1));
                accountDetailsFragment.setAccount(account);
                break;
            case 2:
                AccountTransactionsFragment accountTransactionsFragment = (AccountTransactionsFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(activity.tabAdapter.getFragmentTag(2));
                accountTransactionsFragment.setAccount(account);
                break;
        }

        // Tracking runs for every selected position, including positions beyond 2, and uses
        // whatever event the activity holds at that moment; no event is looked up here.
        if (null != activity.piwikEvent) {
            PiwikTracker.getInstance().trackEvent(activity.getApplication(), activity.piwikEvent.getLevel1(), activity.piwikEvent.getLevel3());
        }
    }


    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
