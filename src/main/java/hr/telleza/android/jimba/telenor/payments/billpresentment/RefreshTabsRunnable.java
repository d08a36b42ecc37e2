/*
 * Posted to the UI thread by ActivityUiRunnable: jumps the pager to the first tab without
 * animation, then reloads the bills list and the subscriptions tab.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

final class RefreshTabsRunnable implements Runnable {

    final ActivityUiRunnable owner;

    RefreshTabsRunnable(final ActivityUiRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.viewPager.setCurrentItem(0, false);

        // A page with no tag, or whose fragment is not found, is skipped; tab 0 must hold a
        // BillPresentmentListFragment and tab 1 a SubscriptionsFragment for the casts.
        String tag = owner.activity.pagerAdapter.getFragmentTag(0);
        if (tag != null) {
            BillPresentmentListFragment frag = (BillPresentmentListFragment)owner.activity
                .getSupportFragmentManager().findFragmentByTag(tag);

            if (frag != null) {
                frag.loadBills();
            }
        }

        tag = owner.activity.pagerAdapter.getFragmentTag(1);
        if (tag != null) {
            SubscriptionsFragment frag = (SubscriptionsFragment)owner.activity.getSupportFragmentManager().findFragmentByTag(tag);

            if (frag != null) {
                frag.reload();
            }
        }
    }
}
