package hr.telleza.android.jimba.telenor.closeaccount;

import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Closing an account, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it):
 * the survey is answered and continued, the balance step of the chosen account takes its place
 * with the account's balance, and the step indicator moves to step 2.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountStepsJobTest {

    @Test
    public void surveyLeadsToTheBalanceStep() throws Exception {
        LoginObjectTN login = JobLogin.logIn("close-account-test");
        Intent intent = new Intent().putExtra("selectedAccount", (AccountTN) login.getAccount().get(0));
        final CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class, intent).setup().get();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.closure_reason_spinner) != null);

        activity.findViewById(R.id.confirm_button).performClick();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.available_balance_container) != null);

        assertTrue(activity.findViewById(R.id.available_balance_container).isShown());
        assertNull("the survey stays under the balance step", activity.findViewById(R.id.closure_reason_spinner));
        assertEquals(R.id.radio_rating_fragment_2, ((RadioGroup) activity.findViewById(R.id.radio_rating_title)).getCheckedRadioButtonId());
    }
}
