package hr.telleza.android.jimba.telenor.payments.p2p;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsP2PActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsListJobTest;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A payment to a person by phone number or e-mail address, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the form is filled and sent, the confirmation screen shows the fee and is
 * confirmed, the success screen opens and the current account holds the amount and the fee less; paid to
 * someone without an account at the bank, it waits in the account's pending tab, its row naming the bank's account
 * where it waits.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PPaymentJobTest {

    private static double balance(LoginObjectTN login) {
        return JobLogin.balance(login, "160000000000000101");
    }

    /** The next screen the given one opens, past the tips it shows once. */
    /** Confirms the payment the form opened: the fee shows, Pay opens the success screen. */
    private static void confirm(Activity form) throws Exception {
        Intent confirmIntent = JobLogin.nextScreen(form);
        assertEquals(ConfirmP2PPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        final ConfirmP2PPaymentActivity confirm = Robolectric.buildActivity(ConfirmP2PPaymentActivity.class, confirmIntent)
                .setup().get();
        JobLogin.idleUntil(() -> JobLogin.showsText(confirm.getWindow().getDecorView(), "50,00"));
        assertTrue("the fee is not shown", JobLogin.showsText(confirm.getWindow().getDecorView(), "50,00"));
        confirm.findViewById(R.id.bPay).performClick();
        assertEquals(SuccessfulP2PPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
    }

    @Test
    public void paymentToAPhoneNumberLowersTheBalance() throws Exception {
        double before = balance(JobLogin.logIn("p2p-test"));
        P2MobileActivity form = Robolectric.buildActivity(P2MobileActivity.class).setup().get();
        JobLogin.idleUntil(() -> false);
        ((LabelEditText) form.findViewById(R.id.name_field)).getEditable().append("Ana Petrovic");
        ((TextView) form.findViewById(R.id.msisdn_field)).setText("+381641111111");
        ((LabelEditText) form.findViewById(R.id.description_field_2)).getEditable().append("Lunch");
        ((CoolAmountLabelEdit) form.findViewById(R.id.amount_field)).setText("700");
        form.findViewById(R.id.p2_mobile_activity_view_4).performClick();
        confirm(form);
        assertEquals(before - 700 - 50, balance(JobLogin.logIn("p2p-test")), 0.001);
    }

    @Test
    public void paymentToAnEmailAddressLowersTheBalance() throws Exception {
        double before = balance(JobLogin.logIn("p2p-test"));
        P2EmailActivity form = Robolectric.buildActivity(P2EmailActivity.class).setup().get();
        JobLogin.idleUntil(() -> false);
        ((LabelEditText) form.findViewById(R.id.edit_email_name)).getEditable().append("Ana Petrovic");
        ((TextView) form.findViewById(R.id.edit_recipient)).setText("ana@example.com");
        ((LabelEditText) form.findViewById(R.id.edit_payment_purpose)).getEditable().append("Tickets");
        ((CoolAmountLabelEdit) form.findViewById(R.id.edit_currency_amount)).setText("900");
        form.findViewById(R.id.submit_payment).performClick();
        confirm(form);
        assertEquals(before - 900 - 50, balance(JobLogin.logIn("p2p-test")), 0.001);
    }

    @Test
    public void paymentToSomeoneOutsideTheBankWaitsInThePendingTabAndIsTakenBack() throws Exception {
        LoginObjectTN login = JobLogin.logIn("p2p-pending-test");
        double before = balance(login);
        P2EmailActivity form = Robolectric.buildActivity(P2EmailActivity.class).setup().get();
        JobLogin.idleUntil(() -> false);
        ((LabelEditText) form.findViewById(R.id.edit_email_name)).getEditable().append("Mara Maric");
        ((TextView) form.findViewById(R.id.edit_recipient)).setText("mara@example.com");
        ((LabelEditText) form.findViewById(R.id.edit_payment_purpose)).getEditable().append("Coffee for Mara");
        ((CoolAmountLabelEdit) form.findViewById(R.id.edit_currency_amount)).setText("300");
        form.findViewById(R.id.submit_payment).performClick();
        confirm(form);
        // Mara has no account at the bank: until she collects the money, the account's pending tab lists it.
        Intent pending = new Intent(RuntimeEnvironment.getApplication(), TransactionsListActivity.class)
                .putExtra("rs.brarilor.ACCOUNT", (AccountTN) login.getAccount().get(0)).putExtra("shownTab", TransactionFilter.pending);
        TransactionsListActivity tab = Robolectric.buildActivity(TransactionsListActivity.class, pending).setup().get();
        ListView list = TransactionsListJobTest.list(tab, TransactionFilter.pending);
        int row = TransactionsListJobTest.row(list, "Coffee for Mara");
        assertTrue("the pending tab does not list the payment", row >= 0);
        assertTrue("the row does not name the account where the payment waits",
                JobLogin.holdsText(list.getAdapter().getView(row, null, list), "160000000000009090"));

        // Its details offer to take it back; confirmed, the money returns to the account (the fee stays booked).
        list.performItemClick(null, row, 0);
        TransactionDetailsP2PActivity details = Robolectric.buildActivity(TransactionDetailsP2PActivity.class,
                JobLogin.nextScreen(tab)).setup().get();
        JobLogin.idleUntil(() -> details.findViewById(R.id.show_photo) != null);
        assertEquals("the details offer no take-back", View.VISIBLE, details.findViewById(R.id.show_photo).getVisibility());
        details.findViewById(R.id.show_photo).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAcceptButton).performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.messageDialogButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.messageDialogButton).performClick();
        assertEquals(TransactionsListActivity.class.getName(), JobLogin.nextScreen(details).getComponent().getClassName());
        assertEquals(before - 50, balance(JobLogin.logIn("p2p-pending-test")), 0.001);
    }
}
