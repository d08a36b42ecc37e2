package hr.telleza.android.jimba.telenor.loans;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.SwitchRow;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Cancelling a credit card account's credit limit, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): on the loans screen the credit card account's limit switch is on, and its available balance
 * is its limit (300.000,00) and its balance; turned off and confirmed, the bank ends the limit, and the loans screen
 * opened again shows the switch off and the balance alone available.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the details list has room for its rows
public class CreditLimitJobTest {

    private static CompoundButton limitSwitch() throws Exception {
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        final View root = loans.getWindow().getDecorView();
        // The credit card account comes first; its details list the limit switch, scrolled to here.
        final ListView details = root.findViewById(R.id.listView);
        JobLogin.idleUntil(() -> details.getCount() > 4);
        for (int row = 0; row < details.getCount(); row++) {
            if (details.getItemAtPosition(row) instanceof SwitchRow) {
                details.setSelection(row);
            }
        }
        JobLogin.idleUntil(() -> root.findViewById(R.id.switch_item) != null);
        return root.findViewById(R.id.switch_item);
    }

    /** The credit card account's balance (its ledger balance) as the login answers it. */
    private static double balance() throws Exception {
        for (Object item : JobLogin.logIn("credit-limit-test").getAccount()) {
            if ("160000000000000404".equals(((AccountTN) item).getAccountNumber().replace("-", ""))) {
                return ((BalanceTN) ((AccountTN) item).getBalances().getBalances().get(1)).getCurrency().getAmount();
            }
        }
        throw new AssertionError("no credit card account");
    }

    /** Whether the loans screen of the switch shows the amount as the account's available balance. */
    private static boolean available(CompoundButton limit, double amount) {
        return LoanDetailsJobTest.shows(limit.getRootView().findViewById(R.id.listView),
                limit.getContext().getString(R.string.rs_balance_available), FormatHelper.formatAmount(amount).toString());
    }

    @Test
    public void switchingTheLimitOffCancelsIt() throws Exception {
        double balance = balance();
        CompoundButton limit = limitSwitch();
        assertNotNull("the credit card account shows no limit switch", limit);
        assertTrue("the limit switch is not on", limit.isChecked());
        assertTrue("the available balance is not the limit and the balance", available(limit, 300000 + balance));

        limit.performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("turning the switch off asks nothing", confirm);
        confirm.findViewById(R.id.dialogAcceptButton).performClick();
        // The cancellation's answer makes the screen reload the customer's arrangements.
        final long answered = System.currentTimeMillis() + 3000;
        JobLogin.idleUntil(() -> System.currentTimeMillis() > answered);

        CompoundButton ended = limitSwitch();
        assertFalse("the limit is still in force", ended.isChecked());
        assertTrue("the available balance still counts the ended limit", available(ended, balance));
    }
}
