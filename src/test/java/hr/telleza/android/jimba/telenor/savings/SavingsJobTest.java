package hr.telleza.android.jimba.telenor.savings;

import android.view.View;
import android.widget.ListView;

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
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The savings accounts (My Accounts opens SavingsActivity), against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the customer's demand savings account is shown;
 * with an envelope of its own on the current and on the savings account, the details tab lists the
 * shown account's envelope, and after a swipe to the other account that account's.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsJobTest {

    /** Whether the details tab lists the envelope with the number. */
    private static boolean lists(SavingsActivity activity, String number) {
        Fragment details = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0");
        ListView list = details == null || details.getView() == null ? null : details.getView().findViewById(R.id.list_view_2);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof EnvelopeItem && ((EnvelopeItem) item).getAccount().getAccountNumber().equals(number)) {
                return true;
            }
        }
        return false;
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
                    new CurrencyTN("EUR", 0.0), "1001001", null, "Swipe test").getAccountNumber()).get();
        }
        UserSession.requireSession().setProfile(JobLogin.logIn("savings-test").getProfile());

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
    }
}
