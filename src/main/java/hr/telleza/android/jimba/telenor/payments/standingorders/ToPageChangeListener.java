/*
 * Page listener for the destination-account pager: on page selection it copies the account stored
 * in the page fragment's arguments into the owner's toAccount. Unlike the source listener it does
 * not rebuild the currency list, which depends only on the source account and the mode.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import androidx.viewpager.widget.ViewPager;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class ToPageChangeListener implements ViewPager.OnPageChangeListener{
    
    final NewCurrencyConversionStandingOrderFragment owner;
    
    ToPageChangeListener(NewCurrencyConversionStandingOrderFragment fragment){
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
        // Reads the same argument key that fillAccountPager() writes for each tab.
        owner.toAccount = (AccountTN) owner.toAdapter.getItem(position).getArguments().getParcelable(
                ".ARGUMENT_ACCOUNT");

    }

}
