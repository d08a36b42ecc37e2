package hr.telleza.android.jimba.telenor.dashboard;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.dashboard.widgets.DashboardWidgetType;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen a user sees after login, against the bank stand-in (stubs/bank/bank_server.py on the
 * port of R.string.service_url; .ci/run starts it): the dashboard is opened with the login's
 * session, refreshed as a pull on it does, and shows the current account's ledger balance that
 * the bank holds; the home arrow opens the menu on the same dashboard, and the menu's Payments row
 * opens the payments menu; a dashboard recreated from its saved state shows the currency rates it
 * had without asking the bank for them again.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    /** The ledger balance of the customer's current account, as the bank sent it. */
    private static double ledgerBalance(LoginObjectTN login) {
        for (Object item : login.getAccount()) {
            AccountTN account = (AccountTN) item;
            if (AccountKind.TRANSACTIONAL.toString().equals(account.getKind())) {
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


    @Test
    public void dashboardShowsTheCurrentAccountBalanceAfterRefresh() throws Exception {
        LoginObjectTN login = JobLogin.logIn("dashboard-test");
        UserSession.requireSession().setPending(login.getWidgets());

        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A pull on the dashboard reloads accounts and donuts from the bank.
        dashboard.onRefresh();
        final String expected = FormatHelper.formatAmount(ledgerBalance(login)).toString();
        final View pager = dashboard.findViewById(R.id.dashboard_donut_pager);
        JobLogin.idleUntil(() -> !dashboard.refresh().isRefreshing() && JobLogin.showsText(pager, expected));
        assertTrue("the dashboard does not show the current account's balance " + expected,
                JobLogin.showsText(pager, expected));
    }

    @Test
    public void menuOpensItsScreenWithoutRelaunchingTheDashboard() throws Exception {
        UserSession.requireSession().setPending(JobLogin.logIn("dashboard-menu-test").getWidgets());
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the home arrow relaunched the dashboard", dashboard.isDestroyed());

        GridView menu = dashboard.findViewById(R.id.menu_grid);
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        assertEquals(PaymentMenuActivity.class.getName(), JobLogin.nextScreen(dashboard).getComponent().getClassName());
    }

    @Test
    public void recreatedDashboardShowsTheSavedRatesWithoutLoadingThemAgain() throws Exception {
        UserSession.requireSession().setPending(JobLogin.logIn("dashboard-rates-test").getWidgets());
        final ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        final View row = controller.get().findViewById(R.id.app_widget_cc_row_1);
        JobLogin.idleUntil(() -> JobLogin.showsText(row, "EUR"));
        final String buyRate = ((TextView) row.findViewById(R.id.app_widget_cc_row_buy_rate)).getText().toString();

        final Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        final ActivityController<DashboardActivity> recreated = Robolectric.buildActivity(DashboardActivity.class).create(saved);
        final Fragment widget = recreated.get().getSupportFragmentManager().findFragmentByTag(DashboardWidgetType.exchangeList.toString());
        assertNull("the recreated rates widget asks the bank for the rates again", LoaderManager.getInstance(widget).getLoader(0));
        recreated.start().restoreInstanceState(saved).postCreate(saved).resume().visible();
        final View recreatedRow = recreated.get().findViewById(R.id.app_widget_cc_row_1);
        assertTrue("the recreated dashboard does not show the saved EUR rates", JobLogin.showsText(recreatedRow, "EUR")
                && JobLogin.showsText(recreatedRow, buyRate));
    }
}
