/*
 * Applies the filter bundle from a result Intent to the list fragment tagged "RemmitanceFragment".
 * That fragment must be present when run() executes, since the lookup result is cast and used
 * unchecked.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.Intent;

final class FilterDataRunnable implements Runnable {
    final RemittanceActivity activity;
    final Intent data;

    FilterDataRunnable(RemittanceActivity remittanceActivity, Intent intent) {
        this.activity = remittanceActivity;
        this.data = intent;
    }

    @Override
    public final void run() {
        ((RemittanceListFragment) this.activity.getSupportFragmentManager().findFragmentByTag("RemmitanceFragment")).applyFilters(this.data.getBundleExtra(".ARGUMENT_FILTER_DATA"));
    }
}
