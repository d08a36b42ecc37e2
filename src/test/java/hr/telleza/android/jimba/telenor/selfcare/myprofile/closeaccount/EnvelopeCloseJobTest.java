package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Closing an envelope of the savings account, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): 300 EUR are set aside in an envelope of the savings account; Selfcare -> My
 * profile -> Close account, the savings account's row lists the account and its envelopes (name,
 * balance, maturity: ten years after its opening day); the envelope's Close asks to confirm, the
 * closure pays its 300 EUR out to the account it names, and neither that list nor the savings screen
 * holds the envelope any more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EnvelopeCloseJobTest {

    private static final String SAVINGS = "160000000000000202";

    /** Whether the close list's savings account row still holds the envelope. */
    private static boolean holds(ListAdapter rows, String envelope) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof SavingsAccountItem && SAVINGS.equals(((SavingsAccountItem) rows.getItem(i)).account.getAccountNumber())) {
                for (Object item : ((SavingsAccountItem) rows.getItem(i)).account.getEnvelopes()) {
                    if (envelope.equals(((EnvelopeTN) item).getAccountNumber())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void envelopeIsPaidOutAndClosed() throws Exception {
        JobLogin.logIn("envelope-close-test");
        UserSession.requireSession().setInitialized(true);  // as the dashboard marks it once loaded
        final TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "createTransactionalEnvelopeTN");
        final String number = Executors.newSingleThreadExecutor().submit(() -> bank.openAccount(SAVINGS,
                new CurrencyTN("EUR", 300.0), "1001001", null, "Trip to Rome").getAccountNumber()).get();
        LoginObjectTN login = JobLogin.logIn("envelope-close-test");  // the next login, as WelcomeActivity keeps it
        UserSession.requireSession().setProfile(login.getProfile());
        UserSession.requireSession().setAccounts(login.getAccount());
        final String payout = UserSession.requireSession().getPrimaryAccount().getAccountNumber();
        final double before = TermAccountCloseJobTest.euros(payout);

        // Selfcare -> My profile -> Close account: the savings account's row opens its envelopes
        View[] row = new View[1];
        MyProfileActivity profile = TermAccountCloseJobTest.closeAccountList(SAVINGS, row);
        row[0].findViewById(R.id.account_mobile_transfer).performClick();
        Intent opened = JobLogin.nextScreen(profile);
        SavingsAccountDetailsActivity details = Robolectric.buildActivity(SavingsAccountDetailsActivity.class, opened).setup().get();
        ListView list = details.findViewById(R.id.savings_details_list);
        View envelope = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            envelope = JobLogin.holdsText(view, "Trip to Rome") ? view : envelope;
        }
        assertEquals("Trip to Rome", ((TextView) envelope.findViewById(R.id.account_title_first_line)).getText().toString());
        assertEquals(FormatHelper.formatCurrency(new CurrencyTN("EUR", 300.0)).toString(),
                ((TextView) envelope.findViewById(R.id.account_title_second_line)).getText().toString());
        assertEquals(FormatHelper.formatDate(new Date(System.currentTimeMillis() + 3652L * 24 * 3600 * 1000), null),
                ((TextView) envelope.findViewById(R.id.account_default)).getText().toString());

        // its Close asks to confirm, then the closure pays its balance out
        envelope.findViewById(R.id.account_mobile_transfer).performClick();
        JobLogin.idleUntil(() -> details.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);
        DialogFragment confirm = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog");
        assertTrue(JobLogin.holdsText(confirm.getDialog().getWindow().getDecorView(),
                details.getString(R.string.confirm_deposit_termination, "Trip to Rome")));
        TermAccountCloseJobTest.accept(details.getSupportFragmentManager(), "MessageChoiceDialog", R.id.dialogAcceptButton);
        Intent closing = JobLogin.nextScreen(details);
        CloseEnvelopeAccountActivity close = Robolectric.buildActivity(CloseEnvelopeAccountActivity.class, closing).setup().get();
        TextView message = close.findViewById(R.id.dialog_message);
        JobLogin.idleUntil(() -> message.getText().length() > 0);
        close.findViewById(R.id.btnBalance).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(close, R.id.resultButton));
        assertEquals(TermAccountCloseJobTest.eur(300.0), ((TextView) close.findViewById(R.id.totalAmountTextView)).getText().toString());
        TermAccountCloseJobTest.payOut(close);
        assertEquals(before + 300.0, TermAccountCloseJobTest.euros(payout), 0.001);

        // back on the list, then on My profile, whose Close account list is loaded again without the envelope
        shadowOf(details).receiveResult(closing, Activity.RESULT_OK, null);
        assertTrue(details.isFinishing());
        ListView accounts = profile.findViewById(R.id.close_account_list);
        ListAdapter shown = accounts.getAdapter();
        shadowOf(profile).receiveResult(opened, shadowOf(details).getResultCode(), null);
        JobLogin.idleUntil(() -> accounts.getAdapter() != shown);
        assertFalse("the closed envelope is still listed", holds(accounts.getAdapter(), number));

        // the savings screen's accounts no longer hold the envelope
        SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        ViewPager pages = savings.findViewById(R.id.view_pager_my_savings);
        JobLogin.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            for (Object item : ((FragmentTabAdapter) pages.getAdapter()).getItem(i).getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES")) {
                assertFalse("the closed envelope is still in Savings", number.equals(((EnvelopeTN) item).getAccountNumber()));
            }
        }
    }
}
