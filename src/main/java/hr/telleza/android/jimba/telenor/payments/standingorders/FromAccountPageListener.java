/*
 * Keeps the form's source account in step with the source pager, which bindViews registers this
 * listener for through the page indicator. Each selected page's tab arguments supply the account,
 * and the currency choices are rebuilt to match it.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import androidx.viewpager.widget.ViewPager;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class FromAccountPageListener implements ViewPager.OnPageChangeListener {

    final NewForeignCurrencyStandingOrderFragment fragment;

    FromAccountPageListener(final NewForeignCurrencyStandingOrderFragment fragment) {
        this.fragment = fragment;
    } 

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int position) {
        // The position indexes the same adapter whose tabs bindViews gave each account under
        // ".ARGUMENT_ACCOUNT", so page n yields the nth listed account.
        this.fragment.fromAccount = (AccountTN)fragment.fromAccountAdapter.getItem(position).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        // loadBalances also reads toAccount, which bindViews sets before any page change can
        // arrive.
        this.fragment.loadBalances();
	}
}
