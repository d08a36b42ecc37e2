package hr.telleza.android.jimba.telenor.savings;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;

import static org.junit.Assert.assertTrue;

/**
 * The savings accounts (My Accounts opens SavingsActivity), against the bank stand-in
 * (stubs/bank/bank_server.py; .ci/run starts it): the customer's demand savings account is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsJobTest {

    @Test
    public void savingsAccountIsListed() throws Exception {
        JobLogin.logIn("savings-test");
        final SavingsActivity activity = Robolectric.buildActivity(SavingsActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        JobLogin.idleUntil(() -> JobLogin.showsText(root, "160000000000000202"));
        assertTrue("the savings account is not shown", JobLogin.showsText(root, "160000000000000202"));
    }
}
