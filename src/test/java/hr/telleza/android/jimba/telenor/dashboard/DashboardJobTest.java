package hr.telleza.android.jimba.telenor.dashboard;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthenticationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginTask;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen a user sees after login, against the bank stand-in (stubs/bank/bank_server.py on the
 * port of R.string.service_url; .ci/run starts it): the dashboard is opened with the login's
 * session, refreshed as a pull on it does, and shows the current account's ledger balance that
 * the bank holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    /** Runs the login calls as the login screens do and keeps what they answer. */
    public static class LoginHost extends FragmentActivity implements ChangeCredentialsResultHandler,
            ChangeCredentialsErrorHandler, AuthenticationResultHandler, GenericErrorHandler, LoginResultHandler,
            LoginErrorHandler {
        Object result;
        ClientException error;

        @Override
        public void onAuthenticated(AuthenticationResponseTN bundle) {
            result = bundle;
        }

        @Override
        public void handleResult(AuthenticationResponseTN response) {
            result = response;
        }

        @Override
        public void handleResult(LoginObjectTN login) {
            result = login;
        }

        @Override
        public boolean onError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleSessionError(ClientException ex) {
            error = ex;
            return true;
        }
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object run(final LoginHost host, TaskFragment task) throws Exception {
        host.result = null;
        host.error = null;
        task.execute(host.getSupportFragmentManager());
        idleUntil(() -> host.result != null || host.error != null);
        assertNull("call failed: " + host.error, host.error);
        assertNotNull("no answer", host.result);
        return host.result;
    }

    /** The ledger balance of the customer's current account, as the bank sent it. */
    private static double ledgerBalance(LoginObjectTN login) {
        for (Object item : login.getAccount()) {
            AccountTN account = (AccountTN) item;
            if (AccountKind.CURRENT_ACCOUNT.toString().equals(account.getKind())) {
                for (Object b : account.getBalances().getBalances()) {
                    BalanceTN balance = (BalanceTN) b;
                    if (BalanceType.LEDGER_BALANCE.toString().equals(balance.getKind())) {
                        return balance.getCurrency().getAmount();
                    }
                }
            }
        }
        throw new AssertionError("the bank sent no current account with a ledger balance");
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void dashboardShowsTheCurrentAccountBalanceAfterRefresh() throws Exception {
        LoginHost host = Robolectric.buildActivity(LoginHost.class).setup().get();
        run(host, new ChangeCredentialsTask().setNewCredentials("demo", "123456", "2468", "1", "dashboard-test"));
        run(host, new LoginTask().setCredentials("demo", "2468"));
        LoginObjectTN login = (LoginObjectTN) run(host, new LoginFragment());
        UserSession session = UserSession.createSession();
        session.setProfile(login.getProfile());
        session.setArrangements(login.getProfile().getArrangements());
        session.setAccounts(login.getAccount());
        session.setPending(login.getWidgets());

        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A pull on the dashboard reloads accounts and donuts from the bank.
        dashboard.onRefresh();
        final String expected = FormatHelper.formatAmount(ledgerBalance(login)).toString();
        final View pager = dashboard.findViewById(R.id.dashboard_donut_pager);
        idleUntil(() -> !dashboard.refresh().isRefreshing() && showsText(pager, expected));
        assertTrue("the dashboard does not show the current account's balance " + expected,
                showsText(pager, expected));
    }
}
