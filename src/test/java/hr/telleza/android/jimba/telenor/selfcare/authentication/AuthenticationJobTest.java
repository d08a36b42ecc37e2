package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;

import rs.brarilor.R;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Authentication in self-care, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the list shows the device the stand-in knows; its security questions row opens the security
 * questions with the customer's answered ones, and its change PIN row opens the PIN change.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobTest {

    @Test
    public void listLeadsToSecurityQuestionsAndPinChange() throws Exception {
        JobLogin.logIn("authentication-test");
        final AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        final String device = activity.getString(R.string.device_name_header);
        JobLogin.idleUntil(() -> JobLogin.showsText(root, device));
        assertTrue("the list does not show the device", JobLogin.showsText(root, device));

        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("AuthenticationFragment").getView();
        int questionsRow = list.getCount() - 1;
        list.performItemClick(list.getChildAt(questionsRow), questionsRow, 0);
        JobLogin.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the security questions do not open", questions);
        assertEquals(SecurityQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(2, ((ArrayList) questions.getSerializableExtra("CustomerQuestions")).size());

        list.performItemClick(list.getChildAt(questionsRow - 1), questionsRow - 1, 0);
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ChangePinFragment") != null);
        assertNotNull("the PIN change does not open", activity.getSupportFragmentManager().findFragmentByTag("ChangePinFragment"));
    }
}
