package hr.telleza.android.jimba.telenor.transactions;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.payments.ConfirmDomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentDoneActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentJobTest;
import hr.telleza.android.jimba.telenor.payments.fcy.ConfirmFCYPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.SuccessFCYPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.DraftsDetailsCrossBoarderActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;
import rs.brarilor.R;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account's transactions list (TransactionsListActivity as the account screens open it), against
 * the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the executed tab draws its
 * rows under the month's header, tapping one opens its details as the bank answers them, the
 * draft tab lists a payment kept as a draft on the payment screens (payment, confirmation, Cancel, Save as draft) on the
 * day picked, whose details pay or delete it (paid or deleted, it leaves the tab), and one abroad kept as a draft on
 * its confirmation from the savings account, whose cross-border details send it again from that account, the rejected and future
 * tabs the bank's orders, whose details show them.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsListJobTest {

    /** Keeps a payment as a draft as a user does: the payment form filled (its day picked), continued, the
     *  confirmation cancelled and the payment saved as a draft. A null day keeps the form's. */
    private static void saveDraft(String purpose, String amount, Calendar day) throws Exception {
        DomesticPaymentActivity form = DomesticPaymentJobTest.fill(purpose);
        ((CoolAmountEdit) form.findViewById(R.id.amount_edit_2)).setText(amount);
        if (day != null) {
            form.findViewById(R.id.date_picker).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        form.findViewById(R.id.continue_button_2).performClick();
        final FragmentActivity confirm = Robolectric.buildActivity(ConfirmDomesticPaymentActivity.class,
                JobLogin.nextScreen(form)).setup().get();
        keepAsDraft(confirm);
    }

    /** The confirmation's Cancel, then Save as draft: kept, the draft's screen says so. */
    private static void keepAsDraft(FragmentActivity confirm) throws Exception {
        confirm.findViewById(R.id.btn_cancel).performClick();
        JobLogin.idleUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);
        ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog")).getDialog()
                .findViewById(R.id.dialogAcceptButton).performClick();
        JobLogin.idleUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertNotNull("the draft was not kept", confirm.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
    }

    /** A working day the given number of days ahead. */
    private static Calendar workingDay(int ahead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, ahead);
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    private static TransactionsListActivity open(AccountTN account, TransactionFilter tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionsListActivity.class)
                .putExtra("rs.brarilor.ACCOUNT", account).putExtra("shownTab", tab);
        return Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
    }

    /** The list of the tab, once it holds the bank's answer. */
    public static ListView list(final TransactionsListActivity activity, final TransactionFilter tab) throws Exception {
        final TransactionsFragment[] found = new TransactionsFragment[1];
        JobLogin.idleUntil(() -> {
            for (Fragment container : activity.getSupportFragmentManager().getFragments()) {
                Fragment list = container.getChildFragmentManager().findFragmentByTag("TransactionsListFragment." + tab.getValue());
                if (list != null) {
                    found[0] = (TransactionsFragment) list;
                }
            }
            return found[0] != null && found[0].listView.getAdapter() != null;
        });
        assertNotNull("the " + tab.getValue() + " tab shows no list", found[0].listView.getAdapter());
        return found[0].listView;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // text measured as drawn
    public void executedTransactionOpensItsDetails() throws Exception {
        AccountTN account = (AccountTN) JobLogin.logIn("transaction-details-test").getAccount().get(0);
        TransactionsListActivity activity = open(account, TransactionFilter.executed);
        ListView list = list(activity, TransactionFilter.executed);

        // row 0 is the month's header; the rows below it are drawn in full, more than one
        TransactionItem tapped = (TransactionItem) list.getAdapter().getItem(1);
        JobLogin.idleUntil(() -> list.getChildCount() > 2);
        assertTrue("the list draws only its month header",
                list.getChildCount() > 2 && list.getChildAt(1).getBottom() <= list.getHeight());
        list.performItemClick(list.getChildAt(1), 1, 0);
        JobLogin.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the transaction's details do not open", details);
        assertEquals(tapped.wrapper.getMerchantName(),
                ((ITransactionWrapper) details.getExtras().get("rs.brarilor.TRANSACTION")).getMerchantName());
    }

    @Test
    public void draftTabListsTheDraft() throws Exception {
        AccountTN account = (AccountTN) JobLogin.logIn("draft-tab-test").getAccount().get(0);
        Calendar day = workingDay(7);
        String dayShown = String.format("%02d.%02d.%d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
        saveDraft("Rent for the draft tab", "700", day);

        assertTrue("the draft tab does not list the draft",
                lists(list(open(account, TransactionFilter.draft), TransactionFilter.draft), "Rent for the draft tab"));

        // its details show its day, pay it (the payment form, filled from the draft) and delete it
        Activity details = details(account, TransactionFilter.draft, "Rent for the draft tab");
        View shownDetails = details.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.lists(shownDetails, dayShown) || JobLogin.holdsText(shownDetails, dayShown));
        assertTrue("the draft's details do not show its day " + dayShown, JobLogin.lists(shownDetails, dayShown) || JobLogin.holdsText(shownDetails, dayShown));
        details.findViewById(R.id.btnSecondaryAction).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(DomesticPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Rent for the draft tab", ((ITransactionWrapper) pay.getExtras().get("EXTRA_TRANSACTION")).getPurpose());
        final Activity shown = details(account, TransactionFilter.draft, "Rent for the draft tab");
        shown.findViewById(R.id.btnRemoveDraft).performClick();
        final FragmentManager fragments = ((FragmentActivity) shown).getSupportFragmentManager();
        JobLogin.idleUntil(() -> fragments.findFragmentByTag("MessageDialog") != null);
        assertTrue("the draft is not deleted", JobLogin.holdsText(((DialogFragment) fragments.findFragmentByTag("MessageDialog"))
                .getDialog().getWindow().getDecorView(), shown.getString(R.string.payment_remove_draft_payment_message)));
        // deleted, it leaves the tab (which may hold other drafts, or none)
        final View drafts = open(account, TransactionFilter.draft).getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(drafts, shown.getString(R.string.tid747)) || JobLogin.lists(drafts, "RSD"));
        assertFalse("the deleted draft is still in the draft tab", JobLogin.lists(drafts, "Rent for the draft tab"));
    }

    @Test
    public void paidDraftLeavesTheDraftTab() throws Exception {
        AccountTN account = (AccountTN) JobLogin.logIn("draft-payment-test").getAccount().get(0);
        saveDraft("Draft to pay", "300", null);
        saveDraft("Draft kept", "450", workingDay(3));

        // its details open the payment form filled from it, which is continued and confirmed
        Activity details = details(account, TransactionFilter.draft, "Draft to pay");
        details.findViewById(R.id.btnSecondaryAction).performClick();
        final DomesticPaymentActivity form = Robolectric.buildActivity(DomesticPaymentActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        JobLogin.idleUntil(() -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getCount() > 1);
        form.findViewById(R.id.continue_button_2).performClick();
        Intent confirmIntent = JobLogin.nextScreen(form);
        Activity confirm = Robolectric.buildActivity(ConfirmDomesticPaymentActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(DomesticPaymentDoneActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());

        // paid, it is no longer a draft: it can't be paid twice
        ListView drafts = list(open(account, TransactionFilter.draft), TransactionFilter.draft);
        assertTrue("the draft tab lost the other draft", lists(drafts, "Draft kept"));
        assertFalse("the paid draft is still in the draft tab", lists(drafts, "Draft to pay"));
    }

    @Test
    public void paymentAbroadKeptAsDraftIsListedAndSentAgain() throws Exception {
        AccountTN savings = null;
        LoginObjectTN login = JobLogin.logIn("fcy-draft-test");
        for (Object o : login.getAccount()) {
            if ("160000000000000202".equals(((AccountTN) o).getAccountNumber().replace("-", ""))) {
                savings = (AccountTN) o;
            }
        }
        FCYNewPaymentActivity form = Robolectric.buildActivity(FCYNewPaymentActivity.class).setup().get();
        Spinner accounts = form.findViewById(R.id.fcy_account);
        for (int i = 0; i < accounts.getCount(); i++) {
            if (savings.getAccountNumber().equals(String.valueOf(accounts.getItemAtPosition(i)))) {
                accounts.setSelection(i, false);
            }
        }
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_name)).getEditable().append("Hans Huber");
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_account)).getEditable().append("AT611904300234573201");
        ((LabelEditText) form.findViewById(R.id.fcy_creditor_country)).getEditable().append("AT");
        ((TextView) form.findViewById(R.id.fcy_amount)).setText("75");
        ((TextView) form.findViewById(R.id.fcy_currency)).setText("EUR");
        ((LabelEditText) form.findViewById(R.id.fcy_note)).getEditable().append("Rent Vienna draft");
        form.findViewById(R.id.fcy_next).performClick();
        // the confirmation's Cancel offers to keep it as a draft
        ConfirmFCYPaymentActivity confirm = Robolectric.buildActivity(ConfirmFCYPaymentActivity.class, JobLogin.nextScreen(form)).setup().get();
        keepAsDraft(confirm);

        // the draft tab lists it; its cross-border details show it and send it again from the savings account
        Activity details = details(savings, TransactionFilter.draft, "Rent Vienna draft");
        assertEquals(DraftsDetailsCrossBoarderActivity.class, details.getClass());
        assertTrue(JobLogin.lists(details.getWindow().getDecorView(), "AT611904300234573201"));
        double before = JobLogin.balance(login, savings.getAccountNumber());
        details.findViewById(R.id.btnSecondaryAction).performClick();
        FCYNewPaymentActivity again = Robolectric.buildActivity(FCYNewPaymentActivity.class, JobLogin.nextScreen(details)).setup().get();
        JobLogin.idleUntil(() -> JobLogin.holdsText(again.getWindow().getDecorView(), "Rent Vienna draft"));
        assertEquals("75,00", ((TextView) again.findViewById(R.id.fcy_amount)).getText().toString());
        assertEquals(savings.getAccountNumber(), ((Spinner) again.findViewById(R.id.fcy_account)).getSelectedItem());
        again.findViewById(R.id.fcy_next).performClick();
        confirm = Robolectric.buildActivity(ConfirmFCYPaymentActivity.class, JobLogin.nextScreen(again)).setup().get();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(SuccessFCYPaymentActivity.class.getName(), JobLogin.nextScreen(confirm).getComponent().getClassName());
        assertEquals(before - 75.43, JobLogin.balance(JobLogin.logIn("fcy-draft-test"), savings.getAccountNumber()), 0.001);
    }

    @Test
    public void rejectedAndFutureTabsListTheBanksOrders() throws Exception {
        AccountTN account = (AccountTN) JobLogin.logIn("order-tabs-test").getAccount().get(0);
        assertTrue("the rejected tab does not list the rejected order",
                lists(list(open(account, TransactionFilter.rejected), TransactionFilter.rejected), "Rent for November"));
        assertTrue("the future tab does not list the order waiting for its day",
                lists(list(open(account, TransactionFilter.future), TransactionFilter.future), "Heating for January"));
        // each order's details show it
        assertTrue(JobLogin.holdsText(details(account, TransactionFilter.rejected, "Rent for November").getWindow().getDecorView(), "95.000,00"));
        assertTrue(JobLogin.holdsText(details(account, TransactionFilter.future, "Heating for January").getWindow().getDecorView(), "6.400,00"));
    }

    /** The details screen that a tap on the tab's row of the purpose opens, once it shows the purpose. */
    public static Activity details(AccountTN account, TransactionFilter tab, String purpose) throws Exception {
        TransactionsListActivity activity = open(account, tab);
        ListView list = list(activity, tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TransactionItem && ((TransactionItem) item).wrapper != null
                    && purpose.equals(((TransactionItem) item).wrapper.getPurpose())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
            }
        }
        Intent next = JobLogin.nextScreen(activity);
        Activity details = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        JobLogin.idleUntil(() -> JobLogin.holdsText(details.getWindow().getDecorView(), purpose));
        assertTrue("the details do not show " + purpose, JobLogin.holdsText(details.getWindow().getDecorView(), purpose));
        return details;
    }

    /** Whether the list holds a row of the purpose. */
    public static boolean lists(ListView list, String purpose) {
        return row(list, purpose) >= 0;
    }

    /** The position of the list's row of the purpose, -1 when it has none. */
    public static int row(ListView list, String purpose) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TransactionItem && ((TransactionItem) item).wrapper != null
                    && (purpose.equals(((TransactionItem) item).wrapper.getPurpose())
                    || purpose.equals(((TransactionItem) item).wrapper.getReferenceText()))) {
                return i;
            }
        }
        return -1;
    }
}
