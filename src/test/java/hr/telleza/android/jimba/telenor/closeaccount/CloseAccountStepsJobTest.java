package hr.telleza.android.jimba.telenor.closeaccount;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Closing the main account, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the profile's close-account tab opens the closure with the main account; the survey is
 * answered and continued, the balance step takes its place with the step indicator on step 2,
 * then the assets go by domestic transfer and the confirmation ends the closure with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountStepsJobTest {

    @Test
    public void closureRunsFromTheProfileToItsResult() throws Exception {
        JobLogin.logIn("close-account-test");
        final MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        profile.viewPager.setCurrentItem(1);
        final ListView list = profile.findViewById(R.id.close_account_list);
        JobLogin.idleUntil(() -> list.getAdapter() != null);
        // The list's footer: the close-account button under the savings accounts.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Intent next = JobLogin.nextScreen(profile);
        assertEquals(CloseAccountActivity.class.getName(), next.getComponent().getClassName());

        final CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class, next).setup().get();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.closure_reason_spinner) != null);
        activity.findViewById(R.id.confirm_button).performClick();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.available_balance_container) != null);

        assertTrue(activity.findViewById(R.id.available_balance_container).isShown());
        assertNull("the survey stays under the balance step", activity.findViewById(R.id.closure_reason_spinner));
        assertEquals(R.id.radio_rating_fragment_2, ((RadioGroup) activity.findViewById(R.id.radio_rating_title)).getCheckedRadioButtonId());

        activity.findViewById(R.id.confirm_button).performClick();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.domestic_currency_transfer_button) != null);
        activity.findViewById(R.id.domestic_currency_transfer_button).performClick();
        JobLogin.idleUntil(() -> activity.findViewById(R.id.domestic_currency_transfer_button) == null);
        activity.findViewById(R.id.confirm_button).performClick();
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof CloseConfirmFragment);
        activity.findViewById(R.id.confirm_button).performClick();
        JobLogin.idleUntil(activity::isFinishing);

        assertTrue("the closure did not end", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
