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

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.myaccounts.items.SwitchRow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Cancelling a credit card account's credit limit, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): on the loans screen the credit card account's limit switch is on; turned off and
 * confirmed, the bank ends the limit, and the loans screen opened again shows the switch off.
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

    @Test
    public void switchingTheLimitOffCancelsIt() throws Exception {
        JobLogin.logIn("credit-limit-test");
        CompoundButton limit = limitSwitch();
        assertNotNull("the credit card account shows no limit switch", limit);
        assertTrue("the limit switch is not on", limit.isChecked());

        limit.performClick();
        JobLogin.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("turning the switch off asks nothing", confirm);
        confirm.findViewById(R.id.dialogAcceptButton).performClick();
        // The cancellation's answer makes the screen reload the customer's arrangements.
        final long answered = System.currentTimeMillis() + 3000;
        JobLogin.idleUntil(() -> System.currentTimeMillis() > answered);

        assertFalse("the limit is still in force", limitSwitch().isChecked());
    }
}
