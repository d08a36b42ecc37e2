/*
 * Covers prepaid top-ups. One test goes from the payments menu through both tabs to the success
 * screen, then checks the lower balance, the transaction row and its details. Another reopens the
 * screen from an earlier order and checks the paying account is kept. A third taps continue twice
 * and checks only one charge. A fourth checks that done, with location on, opens the payments
 * menu. The helper confirm() fills a tab and builds the confirmation from the intent it starts.
 * from() builds the top-up screen around an order paid from a given account. Balances are read
 * through JobLogin, logging in again after paying so the figures are fresh.
 */
package hr.telleza.android.jimba.telenor.payments.topup;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import hr.telleza.android.jimba.telenor.payments.model.TopUpPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsTopUpActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsListJobTest;
import hr.telleza.android.widget.CoolAmountEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A prepaid top-up, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * payments menu offers it (the login allows top-ups); the own-number tab's confirmation shows the
 * customer's number; the number and amount typed on the other tab are confirmed, the success
 * screen opens and the current account's balance is lower by the amount; the account's row of it names the
 * operator's account, its details the category and the account paid.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupJobTest {

    /**
     * This is the account that the reopened order pays from.
     */
    private static final String CARD = "160000000000000404";
    /**
     * This is the non-resident customer's account, used by the double-tap test.
     */
    private static final String NONRESIDENT = "160000000000110171";

    private static double balance(LoginObjectTN login) {
        // The balance is read for one fixed current account, which the menu test compares before
        // and after.
        return JobLogin.balance(login, "160000000000000101");
    }

    /** Types the amount on the tab (own number or not) and opens its confirmation. */
    private static ConfirmTopupPaymentActivity confirm(PrepaidTopupActivity screen, boolean own) throws Exception {
        TopupFormFragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Both tabs are TopupFormFragment instances, and the boolean argument, read with a
            // false default, marks the own-number tab. The last fragment whose flag equals own is
            // used.
            if (f instanceof TopupFormFragment && f.getArguments().getBoolean("rs.brarilor.EXTRA_FRAGMENT_ARGS", false) == own) {
                tab = (TopupFormFragment) f;
            }
        }
        TextView phone = tab.getView().findViewById(R.id.phone_number);
        // The own-number tab keeps its prefilled number, while the other tab gets a typed one.
        if (!own) {
            phone.setText("641234567");
        }
        // More than five characters means the number is in place, whether typed or filled in
        // asynchronously.
        JobLogin.idleUntil(() -> phone.getText().length() > 5);
        ((CoolAmountEdit) tab.getView().findViewById(R.id.amount)).setText("500");
        tab.getView().findViewById(R.id.submit_button).performClick();
        // nextScreen returns the intent that submit started, and the confirmation screen is built
        // from it.
        return Robolectric.buildActivity(ConfirmTopupPaymentActivity.class, JobLogin.nextScreen(screen)).setup().get();
    }

    /** The top-up screen opened again from a top-up paid from the account. */
    private static PrepaidTopupActivity from(LoginObjectTN login, String number) {
        AccountTN paidFrom = null;
        for (Object account : login.getAccount()) {
            // Keeps the last account whose number, without dashes, equals the one given, and
            // leaves null if none matches.
            paidFrom = ((AccountTN) account).getAccountNumber().replace("-", "").equals(number) ? (AccountTN) account : paidFrom;
        }
        // The order pays 500 from that account to 00381641234567, and the rest of its arguments
        // are null or false.
        TopUpPaymentOrder order = new TopUpPaymentOrder(null, paidFrom, "00381641234567", 500, null, null, false);
        return Robolectric.buildActivity(PrepaidTopupActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrepaidTopupActivity.class).putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", order)).setup().get();
    }

    @Test
    public void topupFromThePaymentsMenuLowersTheBalance() throws Exception {
        // The balance is taken before anything is paid.
        double before = balance(JobLogin.logIn("topup-test"));
        // as the side menu's payments item opens it
        PaymentMenuActivity menu = Robolectric.buildActivity(PaymentMenuActivity.class).setup().get();
        ExpandableListView groups = menu.findViewById(R.id.menu);
        JobLogin.idleUntil(() -> groups.getExpandableListAdapter() != null && groups.getChildCount() > 0);
        int topup = 0;
        // Scans the visible group rows for the top-up title. If none matches, topup ends at
        // getChildCount and the assert below fails.
        while (topup < groups.getChildCount() && !JobLogin.holdsText(groups.getChildAt(topup), menu.getString(R.string.prepaid_topup_title))) {
            topup++;
        }
        assertTrue("the payments menu offers no top-up", topup < groups.getChildCount());
        // The index is passed as both the position and the id.
        groups.performItemClick(groups.getChildAt(topup), topup, topup);
        final PrepaidTopupActivity screen = Robolectric.buildActivity(PrepaidTopupActivity.class,
                JobLogin.nextScreen(menu)).setup().get();

        // the customer's own number (another test may have changed it), its leading 00 turned into +
        String own = ((TextView) confirm(screen, true).findViewById(R.id.payment_recipient_number)).getText().toString();
        // The pattern is "+3816" followed by 7 or 8 digits. For example, +381641234567 has 8
        // digits after +3816.
        assertTrue(own, own.matches("\\+3816\\d{7,8}"));
        ConfirmTopupPaymentActivity confirm = confirm(screen, false);
        // Continue performs the transfer and opens the success screen.
        confirm.findViewById(R.id.continue_button).performClick();
        assertEquals(SuccessfulTopupPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        // Logging in again fetches balances that include the top-up.
        LoginObjectTN login = JobLogin.logIn("topup-test");
        // The tolerance of 0.001 absorbs rounding in the double balances.
        assertEquals(before - 500, balance(login), 0.001);

        // Opens the executed tab for the login's first account.
        TransactionsListActivity list = Robolectric.buildActivity(TransactionsListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TransactionsListActivity.class).putExtra("rs.brarilor.ACCOUNT",
                (AccountTN) login.getAccount().get(0)).putExtra("shownTab", TransactionFilter.executed)).setup().get();
        ListView rows = TransactionsListJobTest.list(list, TransactionFilter.executed);
        // The row is found by the number typed on the other tab.
        int row = TransactionsListJobTest.row(rows, "Top-up 641234567");
        assertTrue("the row does not name the operator's account",
                JobLogin.holdsText(rows.getAdapter().getView(row, null, rows), "160000000000007010"));
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, 0);
        Intent opened = JobLogin.nextScreen(list);
        assertEquals(TransactionDetailsTopUpActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(TransactionDetailsTopUpActivity.class, opened).setup().get();
        assertTrue(JobLogin.lists(details.getWindow().getDecorView(), "Top-ups"));
        // The details show the same account in its dashed form.
        assertTrue(JobLogin.lists(details.getWindow().getDecorView(), "160-0000000000070-10"));
    }

    @Test
    public void topupAgainKeepsTheAccountPaidFrom() throws Exception {
        // The confirmation's sender account must be CARD, compared without dashes.
        TextView from = confirm(from(JobLogin.logIn("topup-again-test"), CARD), false).findViewById(R.id.payment_sender_account);
        assertEquals(CARD, from.getText().toString().replace("-", ""));
    }

    @Test
    public void continueTappedTwiceTopsUpOnce() throws Exception {
        // by the non-resident customer, as the other tests spend the demo customer's accounts
        LoginObjectTN login = JobLogin.logIn("topup-twice-test", "nonresident", "87654321");
        // This test uses a separate customer, so its balance is not affected by the other tests.
        double before = JobLogin.balance(login, NONRESIDENT);
        ConfirmTopupPaymentActivity confirm = confirm(from(login, NONRESIDENT), false);
        confirm.findViewById(R.id.continue_button).performClick();
        // The second click comes right after the first, with no idle in between.
        confirm.findViewById(R.id.continue_button).performClick();
        assertEquals(SuccessfulTopupPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        // Waiting until the loader fragment is gone lets any transfer still running finish before
        // the balance is read.
        JobLogin.idleUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("TopupTransferLoader") == null);
        // One charge leaves the balance 500 lower; two charges would leave it 1000 lower.
        assertEquals(before - 500, JobLogin.balance(JobLogin.logIn("topup-twice-test", "nonresident", "87654321"), NONRESIDENT), 0.001);
    }

    @Test
    public void doneWithLocationOnButNoKnownPlaceOpensThePaymentsMenu() throws Exception {
        JobLogin.logIn("topup-done-test");
        // The success screen is built without an intent, so it has no known place to show.
        SuccessfulTopupPaymentActivity done = Robolectric.buildActivity(SuccessfulTopupPaymentActivity.class).setup().get();
        ((CompoundButton) done.findViewById(R.id.geolocation_toggle)).setChecked(true);
        done.findViewById(R.id.done_button).performClick();
        // With location on but no place known, done opens the payments menu.
        assertEquals(PaymentMenuActivity.class.getName(), JobLogin.nextScreen(done).getComponent().getClassName());
    }
}
