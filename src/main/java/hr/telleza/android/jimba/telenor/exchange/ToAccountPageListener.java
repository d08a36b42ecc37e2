/*
 * Keeps ExchangeFragment.toAccount in step with the visible page of the destination pager.
 * SubmitClickListener reads that field for the destination account number. Scroll events are
 * ignored.
 */
package hr.telleza.android.jimba.telenor.exchange;

import androidx.viewpager.widget.ViewPager;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class ToAccountPageListener implements ViewPager.OnPageChangeListener {

    private final ExchangeFragment exchangeFragment;

    ToAccountPageListener(ExchangeFragment exchangeFragment) {
        this.exchangeFragment = exchangeFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The position follows the tab order built in setupAccountPager. The account comes from
        // the ".ARGUMENT_ACCOUNT" argument that setupAccountPager put on each tab.
        this.exchangeFragment.toAccount = (AccountTN) this.exchangeFragment.toPagerAdapter.getItem(position)
                .getArguments()
                .getParcelable(".ARGUMENT_ACCOUNT");

    }
}
