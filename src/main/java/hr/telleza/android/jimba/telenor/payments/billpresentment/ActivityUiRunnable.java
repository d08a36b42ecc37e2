/*
 * Posts a RefreshTabsRunnable to the bills activity's UI thread, so the tab refresh runs there
 * whichever thread calls run.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

final class ActivityUiRunnable implements Runnable {

    final BillsListActivity activity;

    ActivityUiRunnable(final BillsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new RefreshTabsRunnable(this));
    }
}
