package hr.telleza.android.jimba.telenor.payments;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillsListActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsListJobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A payment in Demo, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): Demo on
 * the welcome screen opens the dashboard without a login, a domestic payment made there is listed in the
 * demo's current account, and the customer whose data the demo shows (logged in afterwards) has no such
 * payment; the demo's bills list holds the power company's bill due.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoPaymentJobTest {

    /** Whether the executed tab of the account lists a payment of the purpose. */
    private static boolean listed(AccountTN account, String purpose) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionsListActivity.class)
                .putExtra("rs.brarilor.ACCOUNT", account).putExtra("shownTab", TransactionFilter.executed);
        TransactionsListActivity list = Robolectric.buildActivity(TransactionsListActivity.class, intent).setup().get();
        return TransactionsListJobTest.lists(TransactionsListJobTest.list(list, TransactionFilter.executed), purpose);
    }

    /** Demo on the welcome screen: the dashboard opens without a login. */
    private static void openDemo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_demo).performClick();
        assertEquals(DashboardActivity.class.getName(), JobLogin.nextScreen(welcome).getComponent().getClassName());
    }

    @Test
    public void demoHasABillDue() throws Exception {
        openDemo();
        BillsListActivity bills = Robolectric.buildActivity(BillsListActivity.class).setup().get();
        JobLogin.idleUntil(() -> JobLogin.lists(bills.getWindow().getDecorView(), "Power Company"));
        assertTrue("the demo has no bill", JobLogin.lists(bills.getWindow().getDecorView(), "Power Company"));
    }

    @Test
    public void demoPaymentStaysInTheDemo() throws Exception {
        String purpose = "Demo payment " + System.nanoTime();
        openDemo();
        AccountTN demo = (AccountTN) UserSession.requireSession().getAccounts().get(0);

        assertEquals(DomesticPaymentDoneActivity.class.getName(), DomesticPaymentJobTest.pay(
                DomesticPaymentJobTest.fill(purpose)).getComponent().getClassName());
        assertTrue("the demo does not list its payment", listed(demo, purpose));

        AccountTN own = (AccountTN) JobLogin.logIn("demo-payment-test").getAccount().get(0);
        assertFalse("the demo's payment was taken from the customer's account", listed(own, purpose));
    }
}
