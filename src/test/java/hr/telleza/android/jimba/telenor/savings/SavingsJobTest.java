package hr.telleza.android.jimba.telenor.savings;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The savings accounts (My Accounts opens SavingsActivity), against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the customer's demand savings account is shown;
 * with an envelope of its own on the current and on the savings account, the details tab lists the
 * shown account's envelope, and after a swipe to the other account that account's; that envelope's
 * reference account action shows the envelope's account under its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsJobTest {

    /** The row of the fragment's list that is the envelope with the number or the action of the row type, or -1. */
    private static int row(Fragment fragment, String number, int type) {
        ListView list = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list_view_2);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof EnvelopeItem && ((EnvelopeItem) item).getAccount().getAccountNumber().equals(number)
                    || item instanceof BaseRow && ((BaseRow) item).getRowType() == type) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the details tab lists the envelope with the number. */
    private static boolean lists(SavingsActivity activity, String number) {
        return row(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0"), number, 0) >= 0;
    }

    /** Taps the row of the fragment's list. */
    private static void tap(Fragment fragment, int row) {
        ListView list = fragment.getView().findViewById(R.id.list_view_2);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void savingsAccountIsListed() throws Exception {
        JobLogin.logIn("savings-test");
        final TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "createTransactionalEnvelopeTN");
        final String[] numbers = new String[2];
        for (int i = 0; i < 2; i++) {
            final String account = i == 0 ? "160000000000000101" : "160000000000000202";
            numbers[i] = Executors.newSingleThreadExecutor().submit(() -> bank.openAccount(account,
                    new CurrencyTN("EUR", 0.0), "1001001", null, "Swipe " + account).getAccountNumber()).get();
        }
        LoginObjectTN login = JobLogin.logIn("savings-test");  // the next login, as WelcomeActivity keeps it
        UserSession.requireSession().setProfile(login.getProfile());
        UserSession.requireSession().setAccounts(login.getAccount());

        final SavingsActivity activity = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "160000000000000202"));
        assertTrue("the savings account is not shown", JobLogin.showsText(root, "160000000000000202"));
        JobLogin.idleUntil(() -> lists(activity, numbers[0]));
        assertTrue("the current account's envelope is not listed", lists(activity, numbers[0]));

        final ViewPager pager = activity.findViewById(R.id.view_pager_my_savings);
        pager.setCurrentItem(1);  // the savings account's page, after the current account's
        JobLogin.idleUntil(() -> lists(activity, numbers[1]));
        assertTrue("the savings account's envelope is not listed", lists(activity, numbers[1]));
        assertFalse("the current account's envelope is still listed", lists(activity, numbers[0]));

        // the envelope's screen: its reference account action shows the envelope's account under its own name
        tap(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0"),
                row(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0"), numbers[1], 0));
        SavingsEnvelopeDetailsActivity envelope = Robolectric.buildActivity(SavingsEnvelopeDetailsActivity.class,
                JobLogin.nextScreen(activity)).setup().get();
        Fragment actions = envelope.getSupportFragmentManager().findFragmentByTag("SavingsEnvelopeActionsFragment");
        JobLogin.idleUntil(() -> actions.getArguments().getParcelable(".ARGUMENT_MANDATES") != null && row(actions, "", 45) >= 0);
        tap(actions, row(actions, "", 45));
        JobLogin.idleUntil(() -> actions.getChildFragmentManager().findFragmentByTag("EditAccountDialog") != null);
        DialogFragment dialog = (DialogFragment) actions.getChildFragmentManager().findFragmentByTag("EditAccountDialog");
        assertNotNull("the reference account action shows nothing", dialog);
        assertTrue(JobLogin.holdsText(dialog.getDialog().getWindow().getDecorView(), "Swipe 160000000000000202"));
    }

    @Test
    public void swipeShowsTheThreeTabsOfOneAccount() throws Exception {
        JobLogin.logIn("savings-tabs-test");
        final TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "createTransactionalEnvelopeTN");
        Executors.newSingleThreadExecutor().submit(() -> bank.openAccount("160000000000000101",
                new CurrencyTN("EUR", 0.0), "1001001", null, "Tabs 160000000000000101")).get();
        LoginObjectTN login = JobLogin.logIn("savings-tabs-test");
        UserSession.requireSession().setProfile(login.getProfile());
        UserSession.requireSession().setAccounts(login.getAccount());

        final SavingsActivity activity = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager_my_savings);
        JobLogin.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);  // the savings account's page, after the current account's
        JobLogin.idleUntil(() -> lists(activity, "160000000000000505"));
        ViewPager tabs = activity.findViewById(R.id.tab_pager);
        assertEquals("the tabs are not the details, actions and transactions of the shown account", 3,
                tabs.getAdapter().getCount());
    }
}
