/*
 * Mirror of the source-page listener for the target pager, registered through the target
 * indicator. On each selection it stores the page's account as toAccount and rebuilds the currency
 * list. A target account with a leading ledger balance can then fix the only currency offered.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import androidx.viewpager.widget.ViewPager;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class ToAccountPageListener implements ViewPager.OnPageChangeListener {
	
	final NewForeignCurrencyStandingOrderFragment fragment;

	ToAccountPageListener(final NewForeignCurrencyStandingOrderFragment fragment) {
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
        this.fragment.toAccount = (AccountTN)this.fragment.toAccountAdapter.getItem(position).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        // Resets the currency spinner to its first entry, so a currency chosen before the target
        // changed must be picked again.
        this.fragment.loadBalances();
	}
}
