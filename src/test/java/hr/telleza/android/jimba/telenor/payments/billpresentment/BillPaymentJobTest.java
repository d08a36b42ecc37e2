/*
 * Pays a received bill end to end through the screens. The primary account's balance is read
 * first, then the subscription loader runs from a bills screen so that the bank issues a bill
 * under the test nickname. A fresh bills screen is polled until that bill's row appears, and
 * tapping it must start the invoice details for result. There the shown amount is parsed, and pay
 * is tapped and accepted. After the screen finishes with RESULT_OK, a fresh login must show the
 * balance lower by that amount, and another bills screen must no longer list the bill.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPresentmentSubscribeLoader;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A received bill paid as a user does it, against the bank stand-in: after a subscription (made
 * here by its loader) brings a bill, the bill is tapped in the bills list, paid from its details
 * and confirmed; the primary account is lower by the bill's amount and the list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentJobTest {

    /**
     * Links the subscription made here to the bill row looked for later: the loader gets it as the
     * nickname, and rowOf matches bills on it.
     */
    private static final String NICKNAME = "Bill payment test";

    /**
     * Finds the list by fragment type rather than pager position, so tab order does not matter;
     * with no BillPresentmentListFragment attached the test fails at once with an AssertionError.
     */
    private static ListView billsList(BillsListActivity bills) {
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillPresentmentListFragment) {
                return (ListView) f.getView().findViewById(R.id.pullList);
            }
        }
        throw new AssertionError("no bills tab");
    }

    /**
     * Returns the first row whose bill carries NICKNAME, or -1 when none does, which is what the
     * waits poll on and the last assertion expects; each adapter item is cast to
     * BillPresentmentItem.
     */
    private static int rowOf(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            if (NICKNAME.equals(((BillPresentmentItem) list.getItemAtPosition(i)).getBill().getNickname())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void receivedBillIsPaid() throws Exception {
        // The balance is read before the subscription and the payment so the final check can
        // compare against it.
        LoginObjectTN login = JobLogin.logIn("bill-payment-test");
        // The session read here is the one logIn just opened, so logIn must come first.
        String account = UserSession.requireSession().getPrimaryAccount().getAccountNumber();
        double before = JobLogin.balance(login, account);

        // This screen only lends its FragmentManager to the loader; it is not used again.
        BillsListActivity first = Robolectric.buildActivity(BillsListActivity.class).setup().get();
        // Every argument set below goes to the loader, with the start and effective dates both set
        // to the current moment.
        BillPresentmentSubscribeLoader subscribe = new BillPresentmentSubscribeLoader();
        subscribe.getArguments().putString("nickname", NICKNAME);
        subscribe.getArguments().putString("bill_issuer_id", "I1");
        subscribe.getArguments().putSerializable("start_date", Calendar.getInstance());
        subscribe.getArguments().putParcelable("debtor", new DebtorTN("Demo Customer", "Knez Mihailova 10", "Beograd", "RS"));
        subscribe.getArguments().putString("client_id", "160000000000005508");
        subscribe.getArguments().putString("debtor_account_number", account);
        subscribe.getArguments().putBoolean("use_standing_order", false);
        subscribe.getArguments().putSerializable("effective_date", Calendar.getInstance());
        subscribe.getArguments().putBoolean("invoice_notification", false);
        subscribe.getArguments().putBoolean("due_date_notification", false);
        subscribe.getArguments().putBoolean("payment_reminder_notification", false);
        subscribe.getArguments().putParcelableArrayList("documents", new ArrayList<>());
        subscribe.execute(first.getSupportFragmentManager());
        // The loader's fragment leaving the manager is taken as the subscription request having
        // completed; only then is a bill looked for.
        JobLogin.idleUntil(() -> first.getSupportFragmentManager().findFragmentByTag(subscribe.getTag()) == null);

        // A new screen loads its list after the subscription exists, and it is polled until the
        // bill's row shows up.
        BillsListActivity bills = Robolectric.buildActivity(BillsListActivity.class).setup().get();
        JobLogin.idleUntil(() -> rowOf(billsList(bills)) >= 0);
        ListView list = billsList(bills);
        BillSubscriptionJobTest.pick(list, rowOf(list));
        // The tap must start the details for result; a plain start leaves this queue empty, and
        // the next line would then fail on null.
        Intent details = shadowOf(bills).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceDetailsActivity.class.getName(), details.getComponent().getClassName());

        InvoiceDetailsActivity invoice = Robolectric.buildActivity(InvoiceDetailsActivity.class, details).setup().get();
        // the amount the bill shows (its issuer's and subscription's, as the bank issued it)
        double amount = Double.parseDouble(((TextView) invoice.findViewById(R.id.invoice_amount)).getText().toString()
                .replaceAll("[^0-9,]", "").replace(',', '.'));
        // The parse above keeps only digits and the comma, then reads the comma as the decimal
        // point: "1.234,50 RSD" becomes "1234,50", then 1234.5.
        invoice.findViewById(R.id.invoice_pay).performClick();
        // The payment goes out only once the PayBillDialog's accept is clicked; the screen then
        // finishes with its result.
        BillSubscriptionJobTest.clickDialog(invoice, "PayBillDialog", R.id.buttonAccept);
        JobLogin.idleUntil(invoice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());

        // A new login reads the balance again after the payment, and the 0.001 tolerance absorbs
        // double rounding.
        assertEquals(before - amount, JobLogin.balance(JobLogin.logIn("bill-payment-test"), account), 0.001);
        BillsListActivity after = Robolectric.buildActivity(BillsListActivity.class).setup().get();
        // Only the adapter being set is awaited, not a row, because the paid bill is expected to
        // be absent.
        JobLogin.idleUntil(() -> billsList(after).getAdapter() != null);
        assertFalse(rowOf(billsList(after)) >= 0);
    }
}
