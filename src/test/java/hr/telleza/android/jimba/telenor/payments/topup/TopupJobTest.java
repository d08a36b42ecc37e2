package hr.telleza.android.jimba.telenor.payments.topup;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CoolAmountEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A prepaid top-up of another phone number, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the number and amount typed on the form's second tab are confirmed, the
 * success screen opens and the current account's balance is lower by the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupJobTest {

    private static double balance(LoginObjectTN login) {
        return JobLogin.balance(login, "160000000000000101");
    }

    @Test
    public void topupOfAnotherNumberLowersTheBalance() throws Exception {
        double before = balance(JobLogin.logIn("topup-test"));
        final PrepaidTopupActivity screen = Robolectric.buildActivity(PrepaidTopupActivity.class).setup().get();
        TopupFormFragment other = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopupFormFragment && !f.getArguments().getBoolean("rs.brarilor.EXTRA_FRAGMENT_ARGS", false)) {
                other = (TopupFormFragment) f;
            }
        }
        assertNotNull("no tab for another number", other);
        ((TextView) other.getView().findViewById(R.id.phone_number)).setText("641234567");
        ((CoolAmountEdit) other.getView().findViewById(R.id.amount)).setText("500");
        other.getView().findViewById(R.id.submit_button).performClick();

        Intent[] next = new Intent[1];
        JobLogin.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull("the form opened no confirmation", next[0]);
        final ConfirmTopupPaymentActivity confirm = Robolectric.buildActivity(ConfirmTopupPaymentActivity.class, next[0])
                .setup().get();
        confirm.findViewById(R.id.continue_button).performClick();
        JobLogin.idleUntil(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertNotNull("the top-up opened no next screen", next[0]);
        assertEquals(SuccessfulTopupPaymentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(before - 500, balance(JobLogin.logIn("topup-test")), 0.001);
    }
}
