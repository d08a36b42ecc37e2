package hr.telleza.android.jimba.telenor.myaccounts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;

import static org.junit.Assert.assertTrue;

/**
 * An account's transactions in My Accounts, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): choosing the transactions tab loads the account's bookings and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionsJobTest {

    /** The booking rows (not the paging footer) of the shown list at or below view. */
    private static int bookings(View view) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        }
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += bookings(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void transactionsTabShowsTheBookings() throws Exception {
        JobLogin.logIn("account-transactions-test");
        final MyAccountsActivity activity = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        JobLogin.idleUntil(() -> activity.pager.getAdapter() != null);

        activity.pager.setCurrentItem(2);
        final View root = activity.getWindow().getDecorView();
        // Other tests book on the account too (one stand-in), so the tab's first page holds the
        // newest bookings, whichever they are: it lists some.
        JobLogin.idleUntil(() -> bookings(root) > 0);
        assertTrue("the transactions tab lists none of the account's bookings", bookings(root) > 0);
    }
}
