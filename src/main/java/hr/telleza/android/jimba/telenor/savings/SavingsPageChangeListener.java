/*
 * Listens to the tab pager of SavingsActivity and, when a tab is selected, pushes the account it
 * was created with into that tab's fragment. The fragment is found through the activity's current
 * tabAdapter tag. Tabs 0 and 1 are cast to SavingsOverviewFragment and tab 2 to
 * AccountTransactionsFragment, which matches the order in setupAccountTabs. Any other position
 * does nothing.
 */
package hr.telleza.android.jimba.telenor.savings;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.myaccounts.AccountTransactionsFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class SavingsPageChangeListener implements ViewPager.OnPageChangeListener
{
    final SavingsActivity activity;
    /**
     * Fixed at construction; setupAccountTabs creates a new listener for each account.
     */
    final AccountTN       account;

    SavingsPageChangeListener(SavingsActivity activity, AccountTN account)
    {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }


    @Override
    public final void onPageSelected(int position)
    {
        // activity.tabAdapter is read at event time, so the lookups use the adapter from the
        // latest rebuild.
        switch (position)
        {
            case 0:
                String fragTag = this.activity.tabAdapter.getFragmentTag(0);
                ((SavingsOverviewFragment)this.activity.getSupportFragmentManager().findFragmentByTag(fragTag)).setAccount(account);
                break;
            case 1:
                fragTag = this.activity.tabAdapter.getFragmentTag(1);
                ((SavingsOverviewFragment)this.activity.getSupportFragmentManager().findFragmentByTag(fragTag)).setAccount(account);
                break;
            // The transactions tab gets the account through setAccount2; as the last case it needs
            // no break.
            case 2:
                fragTag = this.activity.tabAdapter.getFragmentTag(2);
                ((AccountTransactionsFragment)this.activity.getSupportFragmentManager().findFragmentByTag(fragTag)).setAccount2(account);
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
