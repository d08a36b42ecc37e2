package hr.telleza.android.jimba.telenor.myaccounts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;

import static org.junit.Assert.assertTrue;

/**
 * An account's transactions in My Accounts, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): choosing the transactions tab loads the account's bookings, and one the
 * stand-in starts with on the current account, a card payment at Market Ltd, is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionsJobTest {

    /** Whether a list at or below view holds a row whose texts contain text. */
    private static boolean lists(View view, String text) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && view.isShown()) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (says(list.getAdapter().getView(i, null, list), text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (lists(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean says(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void transactionsTabShowsTheBookings() throws Exception {
        JobLogin.logIn("account-transactions-test");
        final MyAccountsActivity activity = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        JobLogin.idleUntil(() -> activity.pager.getAdapter() != null);

        activity.pager.setCurrentItem(2);
        final View root = activity.getWindow().getDecorView();
        // Other tests book on the account too (one stand-in), so the booking may sit below the rows
        // on screen: every row the tab's list holds is looked at.
        JobLogin.idleUntil(() -> lists(root, "Market Ltd"));
        assertTrue("the transactions tab does not list the account's card payment", lists(root, "Market Ltd"));
    }
}
