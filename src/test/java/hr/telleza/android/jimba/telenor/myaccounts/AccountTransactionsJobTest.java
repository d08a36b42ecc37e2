package hr.telleza.android.jimba.telenor.myaccounts;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;

import static org.junit.Assert.assertTrue;

/**
 * An account's transactions in My Accounts, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): choosing the transactions tab loads the account's bookings, and the latest one
 * the stand-in holds on the current account, a card payment at Market Ltd, shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionsJobTest {


    @Test
    public void transactionsTabShowsTheBookings() throws Exception {
        JobLogin.logIn("account-transactions-test");
        final MyAccountsActivity activity = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        JobLogin.idleUntil(() -> activity.pager.getAdapter() != null);

        activity.pager.setCurrentItem(2);
        final View root = activity.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "Market Ltd"));
        assertTrue("the transactions tab does not show the account's latest booking", JobLogin.showsText(root, "Market Ltd"));
    }
}
