package hr.telleza.android.jimba.telenor.transactions;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionStatusRequest;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.loans.LoansActivity;
import hr.telleza.android.jimba.telenor.loans.UpcomingInstallmentsActivity;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.wrappers.AccountTransactionWrapper;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bill me later from the dashboard, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): on the current account's page a card purchase is picked, split into the typed number
 * of installments and confirmed; the done screen shows, the purchase's amount goes back to the current
 * account and the credit card account pays it, its plan (upcoming installments) listing them. A
 * transfer, which can't be split, is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class BillMeLaterJobTest {

    private static final String CURRENT = "160000000000000101";
    private static final String CREDIT_CARD = "160000000000000404";

    /** The tapped row's amount. */
    private double amount;

    /**
     * From the dashboard's bill-me-later button, on the current account's page, taps the oldest (or the
     * newest) card purchase (or row that is no card purchase) and returns the form it opens.
     */
    private BillMeLaterActivity tap(boolean cardPurchase, boolean oldest) throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        JobLogin.idleUntil(() -> dashboard.findViewById(R.id.bml_transaction_button) != null);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the tips shown once on the first start
        }
        dashboard.findViewById(R.id.bml_transaction_button).performClick();
        BMLTransactionsListActivity bml = Robolectric.buildActivity(BMLTransactionsListActivity.class,
                JobLogin.nextScreen(dashboard)).setup().get();

        // the credit card account's page comes up; the user goes back to the current account's page
        JobLogin.idleUntil(() -> bml.accountsPagerAdapter.getCount() > 1 && bml.accountsPager.getCurrentItem() == 1);
        bml.accountsPager.setCurrentItem(0);
        final ListView[] list = new ListView[1];
        final int[] purchase = {-1};
        JobLogin.idleUntil(() -> {
            for (Fragment container : bml.getSupportFragmentManager().getFragments()) {
                Fragment shown = container.getChildFragmentManager().findFragmentByTag("TransactionsListFragment." + TransactionFilter.executed.getValue());
                if (shown != null && ((TransactionsFragment) shown).listView.getAdapter() != null) {
                    list[0] = ((TransactionsFragment) shown).listView;
                    for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
                        Object row = list[0].getAdapter().getItem(i);
                        if (row instanceof TransactionItem && ((TransactionItem) row).wrapper != null
                                && (((TransactionItem) row).wrapper.getRelatedCard() != null) == cardPurchase
                                && (oldest || purchase[0] < 0)) {
                            purchase[0] = i;  // the oldest, or the newest
                        }
                    }
                }
            }
            return purchase[0] >= 0;
        });
        assertTrue("the current account lists no such row", purchase[0] >= 0);
        amount = ((TransactionItem) list[0].getAdapter().getItem(purchase[0])).wrapper.getBillingCurrency().getAmount();
        list[0].performItemClick(null, purchase[0], 0);

        Intent formIntent = JobLogin.nextScreen(bml);
        assertEquals(BillMeLaterActivity.class.getName(), formIntent.getComponent().getClassName());
        return Robolectric.buildActivity(BillMeLaterActivity.class, formIntent).setup().get();
    }

    /** On the form, asks for two installments and continues; returns the confirm screen's intent. */
    private static Intent splitInTwo(BillMeLaterActivity form) throws Exception {
        JobLogin.idleUntil(() -> JobLogin.shown(form, R.id.bml_installments_num));
        ((LabelEditText) form.findViewById(R.id.bml_installments_num)).setText("2");
        form.findViewById(R.id.payment_continue).performClick();
        return JobLogin.nextScreen(form);
    }

    @Test
    public void cardPurchaseIsPaidInInstallments() throws Exception {
        LoginObjectTN before = JobLogin.logIn("bill-me-later-test");
        BillMeLaterActivity form = tap(true, true);

        BillMeLaterConfirmActivity confirm = Robolectric.buildActivity(BillMeLaterConfirmActivity.class,
                splitInTwo(form)).setup().get();
        JobLogin.idleUntil(() -> ((android.widget.TextView) confirm.findViewById(R.id.tv_installments_number)).length() > 0);
        assertEquals("2", ((android.widget.TextView) confirm.findViewById(R.id.tv_installments_number)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent done = JobLogin.nextScreen(confirm);
        assertEquals(BillMeLaterSuccessActivity.class.getName(), done.getComponent().getClassName());
        // back on the form, the split purchase is continued again: the bank refuses its installment amount
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.payment_continue).performClick();
        Robolectric.buildActivity(BillMeLaterConfirmActivity.class, JobLogin.nextScreen(form)).setup();
        JobLogin.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue("the refused installment amount shows no message", ShadowToast.shownToastCount() > toasts);

        LoginObjectTN after = JobLogin.logIn("bill-me-later-test");
        assertEquals(JobLogin.balance(before, CURRENT) + amount, JobLogin.balance(after, CURRENT), 0.001);
        assertEquals(JobLogin.balance(before, CREDIT_CARD) - amount, JobLogin.balance(after, CREDIT_CARD), 0.001);

        // the credit card account's plan (the loans screen's first page) lists the purchase's two installments
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        final Fragment[] plan = new Fragment[1];
        JobLogin.idleUntil(() -> (plan[0] = loans.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_tabsPager + ":1")) != null
                && plan[0].getView() != null && ((ListView) plan[0].getView().findViewById(R.id.listView)).getCount() > 3);
        ListView actions = plan[0].getView().findViewById(R.id.listView);
        for (int row = 0; row < actions.getCount(); row++) {
            if (actions.getItemAtPosition(row) instanceof BaseRow && ((BaseRow) actions.getItemAtPosition(row)).getRowType() == 17) {
                actions.performItemClick(null, row, row);
            }
        }
        UpcomingInstallmentsActivity upcoming = Robolectric.buildActivity(UpcomingInstallmentsActivity.class,
                JobLogin.nextScreen(loans)).setup().get();
        View list = upcoming.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.lists(list, "2/2"));
        assertTrue("the credit card's plan lacks the purchase's installments", JobLogin.lists(list, "1/2") && JobLogin.lists(list, "2/2"));
    }

    /**
     * Confirm is tapped, the app is left and come back to before the bank answers, and confirm is
     * tapped again: the purchase is sent once (the looper does not run on, so it is not split and no
     * money moves).
     */
    @Test
    public void confirmAfterComingBackSendsNoSecondOrder() throws Exception {
        JobLogin.logIn("bill-me-later-resume-test");
        BillMeLaterActivity form = tap(true, false);  // not the purchase the test above splits
        ActivityController<BillMeLaterConfirmActivity> controller = Robolectric.buildActivity(
                BillMeLaterConfirmActivity.class, splitInTwo(form)).setup();
        BillMeLaterConfirmActivity confirm = controller.get();
        JobLogin.idleUntil(() -> ((android.widget.TextView) confirm.findViewById(R.id.tv_installments_number)).length() > 0);

        confirm.findViewById(R.id.btn_confirm).performClick();
        controller.pause().resume();
        confirm.findViewById(R.id.btn_confirm).performClick();
        confirm.getSupportFragmentManager().executePendingTransactions();
        int sent = 0;
        for (Fragment fragment : confirm.getSupportFragmentManager().getFragments()) {
            sent += fragment instanceof TransactionStatusRequest ? 1 : 0;
        }
        assertEquals("orders sent", 1, sent);
    }

    /**
     * A card purchase whose transaction names no counterparty account, wrapped as the list screen wraps
     * the bank's transaction: the confirm screen stays open and its fee and installment come (nothing is
     * confirmed, so no money moves).
     */
    @Test
    public void purchaseWithoutCounterpartyAccountOpensTheConfirmScreen() throws Exception {
        JobLogin.logIn("bill-me-later-no-counterparty-test");
        BillMeLaterActivity form = tap(true, false);
        Intent intent = splitInTwo(form);
        Parcel parcel = Parcel.obtain();
        ((AccountTransactionWrapper) intent.getParcelableExtra("EXTRA_TRANSACTION")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TransactionTN transaction = (TransactionTN) parcel.readValue(TransactionTN.class.getClassLoader());
        transaction.setDebtorAccountNumber(null);
        intent.putExtra("EXTRA_TRANSACTION", new AccountTransactionWrapper(transaction));

        BillMeLaterConfirmActivity confirm = Robolectric.buildActivity(BillMeLaterConfirmActivity.class, intent).setup().get();
        JobLogin.idleUntil(() -> confirm.isFinishing() || ((android.widget.TextView) confirm.findViewById(R.id.tv_installments_number)).length() > 0);
        assertFalse("the confirm screen closed", confirm.isFinishing());
        assertEquals("2", ((android.widget.TextView) confirm.findViewById(R.id.tv_installments_number)).getText().toString());
    }

    @Test
    public void transferIsRefusedWithAMessage() throws Exception {
        JobLogin.logIn("bill-me-later-refused-test");
        BillMeLaterActivity form = tap(false, true);
        // the bank makes no offer for it: the form says so
        JobLogin.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertNotNull("the refusal shows no message", dialog);
        assertTrue(JobLogin.holdsText(dialog.getDialog().getWindow().getDecorView(), form.getString(R.string.error_dialog_message)));
    }
}
