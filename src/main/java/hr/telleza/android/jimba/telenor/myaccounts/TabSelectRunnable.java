/*
 * Runnable that moves the activity's pager to page 2, the index that TabPageChangeListener treats
 * as the transactions page.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

final class TabSelectRunnable implements Runnable {
    final MyAccountsActivity activity;

    TabSelectRunnable(MyAccountsActivity accountslistactivity) {
        super();
        activity = accountslistactivity;
    }

    @Override
    public final void run() {
        activity.pager.setCurrentItem(2);
    }
}
