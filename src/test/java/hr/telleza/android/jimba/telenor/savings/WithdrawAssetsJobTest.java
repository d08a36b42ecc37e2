package hr.telleza.android.jimba.telenor.savings;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount.CloseEnvelopeAccountActivity;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawing from an envelope, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it), as a user reaches it: the savings screen's details tab lists the envelope, its screen
 * offers the withdrawal among its actions; the envelope is picked, an amount typed, the calculation
 * confirmed and the withdrawal sent; the envelope holds that much less.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAssetsJobTest {

    private static DialogFragment dialog(Fragment host, String tag) throws Exception {
        JobLogin.idleUntil(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the row showing the text, or the envelope of that number, in the list of the fragment under the tag. */
    private static void click(FragmentActivity activity, String tag, String text) throws Exception {
        final int[] at = {-1};
        final ListView[] list = new ListView[1];
        JobLogin.idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list_view_2);
            for (int i = 0; list[0] != null && list[0].getAdapter() != null && i < list[0].getAdapter().getCount(); i++) {
                Object item = list[0].getAdapter().getItem(i);
                if (JobLogin.holdsText(list[0].getAdapter().getView(i, null, list[0]), text)
                        || item instanceof EnvelopeItem && ((EnvelopeItem) item).getAccount().getAccountNumber().equals(text)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        list[0].performItemClick(list[0].getAdapter().getView(at[0], null, list[0]), at[0], at[0]);
    }

    @Test
    public void withdrawalLeavesTheEnvelope() throws Exception {
        JobLogin.logIn("withdraw-test");
        // an envelope of its own, with 100 set aside from the current account
        final TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "createTransactionalEnvelopeTN");
        final String number = Executors.newSingleThreadExecutor().submit(() -> bank.openAccount("160000000000000101",
                new CurrencyTN("EUR", 100.0), "1001001", null, "Withdraw test").getAccountNumber()).get();
        // the next login, taken as WelcomeActivity takes it, knows the envelope (its arrangement)
        UserSession.requireSession().setProfile(JobLogin.logIn("withdraw-test").getProfile());

        // the savings screen lists the current account first once it holds an envelope: its details tab shows the envelope
        final SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        click(savings, "android:switcher:" + R.id.tab_pager + ":0", number);
        // the envelope's screen, its actions below its details: the withdrawal
        final SavingsEnvelopeDetailsActivity envelope = Robolectric.buildActivity(SavingsEnvelopeDetailsActivity.class,
                JobLogin.nextScreen(savings)).setup().get();
        click(envelope, "SavingsEnvelopeActionsFragment", "Top up");
        final WithdrawAssetsActivity activity = Robolectric.buildActivity(WithdrawAssetsActivity.class,
                JobLogin.nextScreen(envelope)).setup().get();
        final ListView list = activity.findViewById(R.id.list_view_2);
        final int[] row = {-1};
        JobLogin.idleUntil(() -> {
            for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (((EnvelopeItem) list.getAdapter().getItem(i)).getAccount().getAccountNumber().equals(number)) {
                    row[0] = i;
                }
            }
            return row[0] > 0;
        });
        assertTrue("the envelope is not offered", row[0] > 0);
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        JobLogin.idleUntil(() -> activity.findViewById(R.id.amountEdit) != null);
        JobLogin.type(activity, R.id.amountEdit, "40");
        activity.findViewById(R.id.buttonPositive).performClick();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.confirm_button_2) != null);
        activity.findViewById(R.id.confirm_button_2).performClick();
        Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag("WithdrawalConfirmFragment");
        dialog(confirm, "MessageChoiceDialog").getDialog().findViewById(R.id.dialogAcceptButton).performClick();
        dialog(confirm, "MessageDialog").getDialog().findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(60.0, JobLogin.balance(JobLogin.logIn("withdraw-test"), number), 0.001);

        // the envelope is closed from its screen: what it holds goes back to the current account
        final double current = JobLogin.balance(JobLogin.logIn("withdraw-test"), "160000000000000101");
        click(envelope, "SavingsEnvelopeActionsFragment", envelope.getString(R.string.close_account));
        final CloseEnvelopeAccountActivity close = Robolectric.buildActivity(CloseEnvelopeAccountActivity.class,
                JobLogin.nextScreen(envelope)).setup().get();
        final Fragment step = close.getSupportFragmentManager().findFragmentByTag("CloseSavingsAccountFragment");
        JobLogin.idleUntil(() -> step.getChildFragmentManager().getFragments().isEmpty());  // the bank's calculation
        close.findViewById(R.id.btnBalance).performClick();
        JobLogin.idleUntil(() -> JobLogin.shown(close, R.id.resultButton));
        close.findViewById(R.id.resultButton).performClick();
        JobLogin.idleUntil(() -> close.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);
        ((DialogFragment) close.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog")).getDialog()
                .findViewById(R.id.dialogAcceptButton).performClick();
        JobLogin.idleUntil(() -> close.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        ((DialogFragment) close.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog()
                .findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(close::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(close).getResultCode());
        assertEquals(current + 60.0, JobLogin.balance(JobLogin.logIn("withdraw-test"), "160000000000000101"), 0.001);
    }
}
