/*
 * Checks that a payment made earlier from the form's account shows in the picker's recent payments
 * tab, and that picking it fills the payee into the form. The form is opened first, to learn which
 * account it hands the picker. A payment order from that account is then created directly on the
 * bank service. The picker screen is built from the form's own intent, so both screens work on the
 * same account.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment form's "pay to" picker, against the bank stand-in: its recent payments tab lists the
 * payments made from the form's account; the one picked fills the form with its payee.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentPaymentsJobTest {

    /**
     * The test orders the steps as follows: open the form, read the account it sends, create a
     * payment, open the picker on the recent tab, search, pick, and return the result.
     */
    @Test
    public void recentPaymentFillsTheForm() throws Exception {
        JobLogin.logIn("recent-payments-test");
        DomesticPaymentActivity form = Robolectric.buildActivity(DomesticPaymentActivity.class).setup().get();
        // More than one purpose entry means the form's codes have loaded before the picker is
        // opened.
        JobLogin.idleUntil(() -> ((Spinner) form.findViewById(R.id.purpose_spinner)).getCount() > 1);
        form.findViewById(2131296543).performClick();
        // The click starts the picker for a result. Its intent carries the account whose recent
        // payments are to be listed.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        AccountTN account = picker.intent.getParcelableExtra("rs.brarilor.ACCOUNT");
        assertNotNull("the form sends no account", account);

        // A payment made from that account earlier.
        TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "createPaymentOrderTN");
        // The order is submitted on its own executor and joined with get(), so the call runs off
        // the main thread but completes before the screen is built. Any exception it throws comes
        // back through get(). The payee account 160000000000005508 is the one the form must show
        // at the end.
        Executors.newSingleThreadExecutor().submit(() -> bank.createPaymentOrder(null,
                new CreditorTN("Recent Payee Doo", "Street 7", "Beograd", "RS"), new DebtorTN("Demo Customer", "", "Beograd", "RS"),
                "160000000000005508", account.getAccountNumber(), "Recent payment test", "289", null, null, null, null,
                new CurrencyTN("RSD", Double.valueOf(700)), null, null, null, null, null, null, null, null, null, null, null,
                null)).get();

        TemplatesActivity screen = Robolectric.buildActivity(TemplatesActivity.class, picker.intent).setup().get();
        // Page 3 holds the recent payments tab.
        screen.viewPager.setCurrentItem(3);
        ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof TransactionsFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list);
                }
            }
            // The search is typed only once the list has loaded more than one row.
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() > 1;
        });
        ((TextView) screen.findViewById(R.id.templates_search)).setText("Recent Payee Doo");
        JobLogin.idleUntil(() -> list[0].getCount() == 3);  // its month, the payment, the paging row
        // Position 0 may be a disabled month header, and then the payment sits at position 1. For
        // example, if isEnabled(0) is false, the row is 1.
        int row = list[0].getAdapter().isEnabled(0) ? 0 : 1;
        // A null view is passed, so the click relies on the position alone.
        list[0].performItemClick(null, row, 0);
        // The result code is read right after the click, with no wait.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The picker's result goes back to the form as onActivityResult.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        JobLogin.idleUntil(() -> "Recent Payee Doo".equals(((TextView) form.findViewById(R.id.name_view_2)).getText().toString()));
        assertEquals("Recent Payee Doo", ((TextView) form.findViewById(R.id.name_view_2)).getText().toString());
        // Dashes are removed so the formatted number compares with the plain digits.
        assertEquals("160000000000005508", ((TextView) form.findViewById(R.id.number_input)).getText().toString().replace("-", ""));
    }
}
