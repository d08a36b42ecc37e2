/*
 * Logs in and opens the first account's transactions screen. It switches to the calendar mode and
 * checks that tapping the first day cell with transactions starts MiscTransactionsListActivity.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monthly view of an account's transactions, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): on the transactions screen the Monthly choice
 * shows the month as days, and a day with bookings opens the list of that day's transactions.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyTransactionsJobTest {

    @Test
    public void dayWithBookingsOpensItsTransactions() throws Exception {
        LoginObjectTN login = JobLogin.logIn("monthly-transactions-test");
        // The login's first account is passed as a parcelable extra under the key as it stands.
        Intent intent = new Intent().putExtra("rs.brarilor.ACCOUNT", (AccountTN) login.getAccount().get(0));
        final TransactionsListActivity activity = Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
        // Polls until the mode toggle exists, because clicking it earlier would hit a null view.
        JobLogin.idleUntil(() -> activity.findViewById(R.id.mode_calendar) != null);

        activity.findViewById(R.id.mode_calendar).performClick();
        // One-element arrays let the lambda below store its results, since a lambda can only
        // capture effectively final locals.
        final GridView[] grid = new GridView[1];
        final Integer[] day = new Integer[1];
        JobLogin.idleUntil(() -> {
            grid[0] = activity.findViewById(R.id.grid_view);
            // A null grid skips the loop so the next poll retries. The loop stops at the first
            // cell with transactions, once day[0] is set.
            for (int i = 0; grid[0] != null && i < grid[0].getCount() && day[0] == null; i++) {
                if (!((DayCell) grid[0].getItemAtPosition(i)).dayTransactions.transactions.isEmpty()) {
                    day[0] = i;
                }
            }
            // Returning false keeps idleUntil polling while no day with transactions has shown
            // yet.
            return day[0] != null;
        });
        assertNotNull("the month shows no day with bookings", day[0]);

        grid[0].performItemClick(null, day[0], day[0]);
        // Returns the intent the click started, or null if none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the day opened no list", next);
        assertEquals(MiscTransactionsListActivity.class.getName(), next.getComponent().getClassName());
    }
}
