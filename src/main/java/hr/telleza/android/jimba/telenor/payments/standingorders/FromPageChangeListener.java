/*
 * Page listener for the source-account pager of the currency conversion form. When a page is
 * selected it reads the account from that page fragment's arguments into the owner's fromAccount.
 * It then rebuilds the currency spinner, because in foreign mode the offered currencies come from
 * the source account's balances.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import androidx.viewpager.widget.ViewPager;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class FromPageChangeListener implements ViewPager.OnPageChangeListener{
    
    final NewCurrencyConversionStandingOrderFragment owner;
    
    FromPageChangeListener(NewCurrencyConversionStandingOrderFragment fragment){
        owner = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state){
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
    }

    @Override
    public final void onPageSelected(int position){
        // Reads the same argument key that fillAccountPager() writes for each tab, so the page
        // position maps straight to its account.
        owner.fromAccount = (AccountTN) owner.fromAdapter.getItem(position).getArguments().getParcelable(
                ".ARGUMENT_ACCOUNT");
        // refreshCurrencies() does not use its argument; 0 is passed as in the other callers.
        owner.refreshCurrencies(0);
    }
}
