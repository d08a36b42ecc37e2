package hr.telleza.android.jimba.telenor.transactions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PeerToPeerPaymentFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TopupTransferLoader;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.myaccounts.PlaceholderItem;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsOtherActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsP2PActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsTopUpActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionListItem;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.stub.TaskFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each kind of transaction opens its own details screen, as a user meets them in an account's
 * transactions against the bank stand-in: after a top-up and a person-to-person payment (made here
 * by their loaders), tapping each row of the list opens the details screen of its kind, and that
 * screen shows the transaction (a credit's and a P2P payment's: its purpose, the account it was booked on and
 * what left the account, each in its row).
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionKindsJobTest {

    private static final String ACCOUNT = "160000000000000101";

    private static void run(JobLogin.LoginHost host, TaskFragment task) throws Exception {
        task.execute(host.getSupportFragmentManager());
        JobLogin.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(task.getTag()) == null);
    }

    private static TransactionsFragment transactions(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof TransactionsFragment && f.getView() != null) {
                return (TransactionsFragment) f;
            }
            TransactionsFragment inner = f.isAdded() ? transactions(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The position of the row whose transaction says the text, or of the row of that type when text is null; -1 if none. */
    private static int row(ListView list, Class type, String description) {
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (type.isInstance(row) && (description == null || ((TransactionItem) row).wrapper != null
                    && (description.equals(((TransactionItem) row).wrapper.getPurpose())
                    || description.equals(((TransactionItem) row).wrapper.getReferenceText())))) {
                return i;
            }
        }
        return -1;
    }

    private static Intent tap(Activity screen, ListView list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return JobLogin.nextScreen(screen);
    }

    /**
     * Taps the row whose transaction says the text and answers the details screen it opens. Other
     * tests book on the account too (one stand-in): a transaction no longer among the tab's newest is
     * looked for in the account's whole list ("all transactions"), a page at a time.
     */
    private static Intent open(MyAccountsActivity accounts, String description) throws Exception {
        ListView preview = transactions(accounts.getSupportFragmentManager()).listView;
        if (row(preview, TransactionItem.class, description) >= 0) {
            return tap(accounts, preview, row(preview, TransactionItem.class, description));
        }
        Intent all = tap(accounts, preview, row(preview, PlaceholderItem.class, null));
        TransactionsListActivity list = Robolectric.buildActivity(TransactionsListActivity.class, all).setup().get();
        JobLogin.idleUntil(() -> transactions(list.getSupportFragmentManager()) != null);
        TransactionsFragment fragment = transactions(list.getSupportFragmentManager());
        JobLogin.idleUntil(() -> fragment.listView.getCount() > fragment.listView.getFooterViewsCount());
        while (row(fragment.listView, TransactionItem.class, description) < 0) {
            if (fragment.nextPageButton.getVisibility() != View.VISIBLE) {
                throw new AssertionError("no transaction " + description);
            }
            int page = fragment.currentPage;
            fragment.nextPageButton.performClick();
            JobLogin.idleUntil(() -> fragment.currentPage > page);
        }
        return tap(list, fragment.listView, row(fragment.listView, TransactionItem.class, description));
    }

    private static Activity opens(MyAccountsActivity accounts, String description, Class screen) throws Exception {
        Intent details = open(accounts, description);
        assertEquals(description, screen.getName(), details.getComponent().getClassName());
        Activity shown = (Activity) Robolectric.buildActivity(screen, details).setup().get();
        assertTrue(description + " is not shown", !shown.isFinishing());
        return shown;
    }

    @Test
    public void eachKindOpensItsDetails() throws Exception {
        JobLogin.logIn("transaction-kinds-test");
        JobLogin.LoginHost host = Robolectric.buildActivity(JobLogin.LoginHost.class).setup().get();
        DebtorTN debtor = new DebtorTN("Demo Customer", "Knez Mihailova 10", "Beograd", "RS");
        TopupTransferLoader topup = new TopupTransferLoader();
        topup.getArguments().putParcelable("debtor", debtor);
        topup.getArguments().putString("debtor_account_number", ACCOUNT);
        topup.getArguments().putString("operator_code", "10");
        topup.getArguments().putString("phone_number", "0641234567");
        topup.getArguments().putParcelable("amount", new CurrencyTN("RSD", Double.valueOf(500)));
        run(host, topup);
        run(host, new PeerToPeerPaymentFragment().withPaymentDetails(null, debtor, "Ana Anic", ACCOUNT, "ana@example.com",
                "email", new CurrencyTN("RSD", Double.valueOf(700)), Calendar.getInstance(), "Lunch", null, null, null,
                Boolean.FALSE));

        MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        ViewPager pager = (ViewPager) accounts.findViewById(R.id.telenor_pager);
        JobLogin.idleUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(2);
        JobLogin.idleUntil(() -> JobLogin.showsText(accounts.getWindow().getDecorView(), "Lunch"));

        opens(accounts, "Top-up 0641234567", TransactionDetailsTopUpActivity.class);
        // a P2P payment's details: the account it left in the account row, the amount that left under Outgoing
        ListView lunch = opens(accounts, "Lunch", TransactionDetailsP2PActivity.class).findViewById(R.id.transactionList);
        assertEquals(ACCOUNT, shown(lunch, 3).replace("-", ""));
        assertEquals("700,00 RSD", shown(lunch, 6));
        opens(accounts, "Supermarket", TransactionDetailsActivity.class);
        // a credit's details: its purpose in the purpose row, the account it reached in the account row, nothing outgoing
        ListView salary = opens(accounts, "Salary", TransactionDetailsOtherActivity.class).findViewById(R.id.transactionList);
        assertEquals("Salary", shown(salary, 0));
        assertEquals(ACCOUNT, shown(salary, 3).replace("-", ""));
        assertEquals(null, shown(salary, 6));
    }

    /** The value the details list shows in its row of the kind (TransactionListItem's value); null if none. */
    private static String shown(ListView details, int kind) throws Exception {
        JobLogin.idleUntil(() -> details.getAdapter() != null);
        String value = null;
        for (int i = 0; i < details.getAdapter().getCount(); i++) {
            Object row = details.getAdapter().getItem(i);
            value = row instanceof TransactionListItem && ((TransactionListItem) row).getValue() == kind
                    ? ((TransactionListItem) row).getSubtitle() : value;
        }
        return value;
    }
}
