package hr.telleza.android.jimba.telenor.personalize;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import rs.brarilor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user activates the device from the welcome screen (user name, activation code, the code the
 * bank texts, device name and PIN) against the bank stand-in (stubs/bank/bank_server.py, started by
 * .ci/run) and reaches the dashboard; after logging out, a wrong PIN on the welcome screen is
 * refused twice, naming the attempts left (2, then 1 attempt), and the right one opens the dashboard again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

    @Test
    public void newUserActivatesLogsOutAndLogsInWithThePin() throws Exception {
        Intent next = JobLogin.activate("activation-test");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001001", AppPreferences.getCustomerId(RuntimeEnvironment.getApplication()));

        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        dashboard.findViewById(R.id.avatar_button).performClick();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, JobLogin.nextScreen(dashboard))
                .setup().get();
        View pin = welcome.findViewById(R.id.pin_layout);
        JobLogin.idleUntil(() -> pin.getHeight() > 0);
        assertTrue("the PIN field's boxes are not on screen", pin.isShown() && pin.getHeight() > 0
                && ((ViewGroup) pin).getChildAt(0).getBackground() != null);

        for (String refusal : new String[] {"Wrong PIN, 2 attempts left", "Wrong PIN, 1 attempt left"}) {
            JobLogin.typePin(pin, "1397");
            JobLogin.idleUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
            DialogFragment refused = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("MessageDialog");
            assertTrue(refusal, JobLogin.showsText(refused.getDialog().getWindow().getDecorView(), refusal));
            assertNull(shadowOf(welcome).getNextStartedActivity());
            refused.dismiss();
            welcome.getSupportFragmentManager().executePendingTransactions();
        }

        JobLogin.typePin(pin, JobLogin.PIN);
        assertEquals(DashboardActivity.class.getName(), JobLogin.nextScreen(welcome).getComponent().getClassName());
    }
}
