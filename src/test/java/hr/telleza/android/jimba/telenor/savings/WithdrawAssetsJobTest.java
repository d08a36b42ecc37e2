package hr.telleza.android.jimba.telenor.savings;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawing from an envelope of the savings account, against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the envelope is picked, an amount typed, the
 * calculation confirmed and the withdrawal sent; the envelope holds that much less.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAssetsJobTest {

    private static DialogFragment dialog(Fragment host, String tag) throws Exception {
        JobLogin.idleUntil(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void withdrawalLeavesTheEnvelope() throws Exception {
        JobLogin.logIn("withdraw-test");
        // an envelope of its own, with 100 EUR set aside from the savings account
        final TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "createTransactionalEnvelopeTN");
        final String number = Executors.newSingleThreadExecutor().submit(() -> bank.openAccount("160000000000000202",
                new CurrencyTN("EUR", 100.0), "1001001", null, "Withdraw test").getAccountNumber()).get();

        final SavingsActivity savings = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        final Fragment[] page = new Fragment[1];
        JobLogin.idleUntil(() -> {
            // the page of the savings account in the account pager, with the envelopes the app loaded for it
            for (Fragment f : savings.getSupportFragmentManager().getFragments()) {
                if (f instanceof SavingsAccountFragment
                        && String.valueOf(f.getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES")).contains(number)) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        // as the savings actions' row 16 starts the withdrawal
        Intent intent = new Intent().putExtra("selectedAccount", (AccountTN) page[0].getArguments().getParcelable(".ARGUMENT_ACCOUNT"))
                .putParcelableArrayListExtra("envelopes", page[0].getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES"));
        final WithdrawAssetsActivity activity = Robolectric.buildActivity(WithdrawAssetsActivity.class, intent).setup().get();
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
    }
}
