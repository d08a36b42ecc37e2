package hr.telleza.android.jimba.telenor.loans;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new payment day for an account, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): the screen the account details open offers the days, and the chosen one, confirmed,
 * is sent to the bank and leads to the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDayJobTest {

    @Test
    public void chosenPaymentDayIsSent() throws Exception {
        LoginObjectTN login = JobLogin.logIn("payment-day-test");
        Intent intent = new Intent().putExtra(".ARGUMENT_CHANGE_TYPE", 2)
                .putExtra(".ARGUMENT_ACCOUNT", (AccountTN) login.getAccount().get(0));
        final ChangeMonthlyValueActivity activity = Robolectric.buildActivity(ChangeMonthlyValueActivity.class, intent).setup().get();

        Spinner days = activity.findViewById(R.id.sl_standingOrderDateSpinner);
        days.setSelection(2, false);
        assertEquals("12", days.getSelectedItem());
        activity.findViewById(R.id.bl_confirmButton).performClick();

        final Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the bank's answer opened no screen", next[0]);
        assertEquals(ChangeMonthlyValueSuccessActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
