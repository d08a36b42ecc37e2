/*
 * Exercises the authentication list and the two screens it leads to. openQuestions waits until the
 * list shows the device header, clicks the last row and returns the intent that click starts,
 * after checking that it targets SecurityQuestionsActivity. The change PIN row is the one just
 * above it. The intent carries every question under "Questions" and the customer's answered ones
 * under "CustomerQuestions". The second test uses it both to build the questions screen and to
 * pick an unanswered question. Robolectric only records started activities, so each next screen is
 * built from the recorded intent.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SecurityQuestionTN;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;

import rs.brarilor.R;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Authentication in self-care, against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts
 * it): the list shows the device the stand-in knows; its security questions row opens the security
 * questions with the customer's answered ones, and its change PIN row opens the PIN change. The PIN
 * change says it succeeded, and the event notice it has the bank send is no message of the inbox; two
 * questions chosen and answered are sent (a missing or repeated question is pointed out first) and
 * listed as the customer's when the list opens them again.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobTest {

    private static Intent openQuestions(AuthenticationActivity activity) throws Exception {
        final View root = activity.getWindow().getDecorView();
        // Waiting on the header's text makes sure the list has its rows before the row indices
        // below are computed from getCount().
        final String device = activity.getString(R.string.device_name_header);
        JobLogin.idleUntil(() -> JobLogin.showsText(root, device));
        assertTrue("the list does not show the device", JobLogin.showsText(root, device));
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("AuthenticationFragment").getView();
        // With n rows, the security questions row is taken at n - 1 and the change PIN row at n -
        // 2.
        int questionsRow = list.getCount() - 1;
        // getChildAt takes an on-screen child index, which matches the adapter position here while
        // the list has not scrolled.
        list.performItemClick(list.getChildAt(questionsRow), questionsRow, 0);
        // peek leaves the intent queued; getNextStartedActivity then takes it off, so a later call
        // sees only newer starts.
        JobLogin.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the security questions do not open", questions);
        assertEquals(SecurityQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        return questions;
    }

    /**
     * Waits for the fragment tagged MessageDialog, asserts that its dialog window shows the text,
     * and returns that window's root so the caller can press its button.
     */
    private static View dialogSaying(FragmentManager fragments, String text) throws Exception {
        JobLogin.idleUntil(() -> fragments.findFragmentByTag("MessageDialog") != null);
        View dialog = ((DialogFragment) fragments.findFragmentByTag("MessageDialog")).getDialog().getWindow().getDecorView();
        assertTrue("no dialog says " + text, JobLogin.showsText(dialog, text));
        return dialog;
    }

    @Test
    public void listLeadsToSecurityQuestionsAndPinChange() throws Exception {
        JobLogin.logIn("authentication-test");
        final AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Intent questions = openQuestions(activity);
        // The customer starts with two answered questions, counted from the serialized list in the
        // intent.
        assertEquals(2, ((ArrayList) questions.getSerializableExtra("CustomerQuestions")).size());

        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("AuthenticationFragment").getView();
        list.performItemClick(list.getChildAt(list.getCount() - 2), list.getCount() - 2, 0);
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ChangePinFragment") != null);
        View pin = activity.getSupportFragmentManager().findFragmentByTag("ChangePinFragment").getView();
        assertNotNull("the PIN change does not open", pin);
        View current = pin.findViewById(R.id.pinLayoutCurrent);
        // Layout may not have run yet, and a zero height would make the boxes look absent, so the
        // check waits for a real height.
        JobLogin.idleUntil(() -> current.getHeight() > 0);
        assertTrue("the current PIN's boxes are not on screen", current.isShown() && current.getHeight() > 0
                && ((ViewGroup) current).getChildAt(0).getBackground() != null);
        JobLogin.typePin(pin.findViewById(R.id.pinLayoutCurrent), JobLogin.PIN);
        // The same new value goes into the new-PIN and repeat boxes.
        JobLogin.typePin(pin.findViewById(R.id.pinLayoutPattern), "1470");
        JobLogin.typePin(pin.findViewById(R.id.pinLayoutRepeatPin), "1470");
        pin.findViewById(R.id.pinNextButton).performClick();
        dialogSaying(activity.getSupportFragmentManager(), activity.getString(R.string.pin_change_success));

        // the event notice the change has the bank send is no message of the inbox
        VirtualInboxActivity inbox = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        View root = inbox.getWindow().getDecorView();
        // Waiting for the welcome message shows the inbox has loaded, so the absence asserted next
        // is not just a list that is still empty.
        JobLogin.idleUntil(() -> JobLogin.lists(root, "Welcome to mobile banking."));
        assertTrue("the inbox lists nothing", JobLogin.lists(root, "Welcome to mobile banking."));
        assertFalse("the inbox lists the event notice", JobLogin.lists(root, "client-credentials-changed"));
    }

    @Test
    public void chosenQuestionsAreSent() throws Exception {
        JobLogin.logIn("security-questions-test");
        Intent questions = openQuestions(Robolectric.buildActivity(AuthenticationActivity.class).setup().get());
        SecurityQuestionsActivity screen = Robolectric.buildActivity(SecurityQuestionsActivity.class, questions).setup().get();
        ArrayList<SecurityQuestionTN> all = questions.getParcelableArrayListExtra("Questions");
        ArrayList held = (ArrayList) questions.getSerializableExtra("CustomerQuestions");
        int fresh = 1;  // the spinners' position of a question the customer has not answered yet
        // Spinner position p maps to all.get(p - 1); questions whose text appears in the held
        // list's string form are skipped, so if the first two are held, fresh ends at 3.
        while (held.toString().contains(all.get(fresh - 1).getQuestion())) {
            fresh++;
        }
        // Answers are typed before any question is chosen, so the first submit is refused for the
        // missing question.
        JobLogin.type(screen, R.id.edtAnswer, "Rex");
        JobLogin.type(screen, R.id.edtConfirmAnswer, "Belgrade");
        screen.findViewById(R.id.pnSubmit).performClick();
        // ShadowToast keeps the latest toast text, so each check reads the message raised by the
        // submit just made.
        assertEquals(screen.getString(R.string.select_security_question), ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spQuestion)).setSelection(fresh);
        ((Spinner) screen.findViewById(R.id.spConfirmQuestion)).setSelection(fresh);
        screen.findViewById(R.id.pnSubmit).performClick();
        assertEquals(screen.getString(R.string.error_same_questions), ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spConfirmQuestion)).setSelection(fresh == 1 ? 2 : 1);
        // The confirm spinner now differs from the first one (position 2 when fresh is 1,
        // otherwise 1), so this submit gets past both checks and is sent.
        screen.findViewById(R.id.pnSubmit).performClick();
        dialogSaying(screen.getSupportFragmentManager(), screen.getString(R.string.update_security_questions_success))
                .findViewById(R.id.messageDialogButton).performClick();
        // Pressing the dialog's button finishes the screen; waiting for that makes sure the send
        // is over before the list is opened again.
        JobLogin.idleUntil(screen::isFinishing);
        assertTrue("the screen stays open", screen.isFinishing());

        // A new list activity loads the customer's questions from the bank again; the check uses
        // the same text match as the loop above.
        Intent again = openQuestions(Robolectric.buildActivity(AuthenticationActivity.class).setup().get());
        String answered = again.getSerializableExtra("CustomerQuestions").toString();
        assertTrue("the bank does not hold the new question", answered.contains(all.get(fresh - 1).getQuestion()));
    }
}
