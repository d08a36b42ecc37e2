/*
 * Applies a filter returned in an intent to the transactions pager: it reads the FilterData,
 * stores its description as the activity's account number, switches to the page for its category
 * and passes the filter to that page's container fragment.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Intent;

import hr.telleza.android.jimba.telenor.transactions.FilterData;

final class ApplyFilterRunnable implements Runnable {
    
    final TransactionsListActivity activity;
    
    final Intent intent;
    
    ApplyFilterRunnable(TransactionsListActivity activity, Intent data) {
        this.activity = activity;
        this.intent = data;
    }

    @Override
    public void run() {
        FilterData filterData = intent.getParcelableExtra("rs.brarilor.FILTER_DATA");
        activity.accountNumber = filterData.getDescription();
        final TransactionFilter transactionFilter = TransactionFilter.valueOf(
                filterData.getCategory());
        activity.viewPager.setCurrentItem(transactionFilter.getIndex());
        final String displayedTag = activity.pagerAdapter.getFragmentTag(transactionFilter.getIndex());
        // If the adapter gives no tag, or no fragment holds that tag yet, only the page changes
        // and the filter is not applied.
        if (displayedTag != null) {
            final TransactionsContainerFragment fragment = (TransactionsContainerFragment) activity.getSupportFragmentManager().findFragmentByTag(displayedTag);
            if (fragment != null) {
                fragment.applyFilter(filterData);
            }
        }
    }

}
