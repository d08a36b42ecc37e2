/*
 * Keeps InternalClientTransferActivity's source account in step with the source ViewPager. On each
 * page selection it reads the AccountTN stored under ".ARGUMENT_ACCOUNT" in that page fragment's
 * arguments and writes it into the activity's package-visible fields. It then asks the activity to
 * update its balance spinner.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import androidx.viewpager.widget.ViewPager;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class SourceAccountPageListener implements ViewPager.OnPageChangeListener{

    final InternalClientTransferActivity activity;

    SourceAccountPageListener(final InternalClientTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // fromAccount is assigned before updateBalanceSpinner runs so the spinner sees the new
        // account; fromPageIndex is recorded afterwards.
        activity.fromAccount = (AccountTN) activity.fromPagerAdapter.getItem(position).getArguments()
                .getParcelable(".ARGUMENT_ACCOUNT");
        activity.updateBalanceSpinner();

        activity.fromPageIndex = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
