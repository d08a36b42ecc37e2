package hr.telleza.android.jimba.telenor.payments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsListJobTest;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.fcy.ConfirmFCYPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.SuccessFCYPaymentActivity;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The payment form of non-resident customers, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the stand-in's non-resident customer logs in, the payments menu (without
 * payments to a phone) opens the form from "pay to account", a dinar payment from the customer's
 * current account to a domestic account (the creditor's city confirmed as typed, the bank's fee of
 * 50,00 reserved) is confirmed, the done screen opens and the account holds the amount and the fee
 * less; one dated a later day waits in the future tab, and the account holds what it held.
 */
@RunWith(RobolectricTestRunner.class)
public class NonResidentPaymentJobTest {

    private static final String CURRENT = "160000000000110171";

    private static double balance() throws Exception {
        return JobLogin.balance(JobLogin.logIn("nonresident-payment-test", "nonresident", "87654321"), CURRENT);
    }

    @Test
    public void nonResidentPaysFromThePaymentsMenu() throws Exception {
        double before = balance();
        pay(null);
        assertEquals(before - 1050, balance(), 0.001);
    }

    @Test
    public void paymentDatedLaterWaitsForItsDay() throws Exception {
        double before = balance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 7);
        pay(later);
        // the bank keeps it for its day: no money has moved yet, and the future tab lists it
        assertEquals(before, balance(), 0.001);
        AccountTN account = null;
        for (Object o : UserSession.requireSession().getAccounts()) {
            if (CURRENT.equals(((AccountTN) o).getAccountNumber().replace("-", ""))) {
                account = (AccountTN) o;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionsListActivity.class)
                .putExtra("rs.brarilor.ACCOUNT", account).putExtra("shownTab", TransactionFilter.future);
        TransactionsListActivity list = Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
        assertTrue("the future tab does not list the payment", TransactionsListJobTest.lists(
                TransactionsListJobTest.list(list, TransactionFilter.future), "Rent"));
    }

    /** Pays 1000 RSD from the payments menu's form to a creditor in Novi Sad, on the day picked (today when null). */
    private static void pay(Calendar day) throws Exception {
        PaymentMenuActivity menu = Robolectric.buildActivity(PaymentMenuActivity.class).setup().get();
        ExpandableListView list = menu.findViewById(R.id.menu);
        JobLogin.idleUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        // the first entry: a non-resident has no payments to a phone or e-mail
        View payToAccount = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertTrue(JobLogin.holdsText(payToAccount, menu.getString(R.string.payments_pay_to_account)));
        list.performItemClick(payToAccount, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent opened = JobLogin.nextScreen(menu);
        assertEquals(DomesticPaymentNonResidentsActivity.class.getName(), opened.getComponent().getClassName());

        DomesticPaymentNonResidentsActivity form = Robolectric.buildActivity(DomesticPaymentNonResidentsActivity.class,
                opened).setup().get();
        Spinner accounts = form.findViewById(R.id.nr_account);
        for (int i = 0; i < accounts.getCount(); i++) {
            if (CURRENT.equals(String.valueOf(accounts.getItemAtPosition(i)).replace("-", ""))) {
                accounts.setSelection(i, false);
            }
        }
        ((TextView) form.findViewById(R.id.nr_beneficiary)).setText("Petar Petrovic");
        ((LabelEditText) form.findViewById(R.id.nr_creditor_address)).getEditable().append("Glavna 5");
        ((LabelEditText) form.findViewById(R.id.nr_creditor_city)).getEditable().append("Novi Sad");
        ((LabelEditText) form.findViewById(R.id.nr_creditor_account)).getEditable().append("160000000000005508");
        ((TextView) form.findViewById(R.id.nr_amount)).setText("1000");
        ((TextView) form.findViewById(R.id.nr_currency)).setText("RSD");
        ((LabelEditText) form.findViewById(R.id.nr_note)).getEditable().append("Rent");
        if (day != null) {  // picked in the date field's dialog
            form.findViewById(R.id.nr_date).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            JobLogin.idleUntil(() -> true);
        }
        form.findViewById(R.id.nr_next).performClick();

        Intent confirmIntent = JobLogin.nextScreen(form);
        assertEquals(ConfirmFCYPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmFCYPaymentActivity confirm = Robolectric.buildActivity(ConfirmFCYPaymentActivity.class, confirmIntent)
                .setup().get();
        assertEquals("Novi Sad", ((TextView) confirm.findViewById(R.id.creditor_address_2)).getText().toString());
        assertEquals("50,00", ((TextView) confirm.findViewById(R.id.tv_reservation_amount)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(SuccessFCYPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
    }
}
