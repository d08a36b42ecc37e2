package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.LabelEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A customer case of the virtual inbox against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the customer's complaint that the bank has answered opens from the requests
 * tab with the bank's answer; the reply typed to it is confirmed, and the requests tab lists it. A
 * new complaint (sent first without its text, which its field points out) is acknowledged, listed
 * under its subject and opens with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCaseJobTest {

    /**
     * Title of the answered complaint that the first test expects to be listed. Its reply is
     * looked up under this title with "RE:" in front and no space between them.
     */
    private static final String COMPLAINT = "Card fee charged twice";

    @Test
    public void answeredComplaintIsRepliedTo() throws Exception {
        LoginObjectTN login = JobLogin.logIn("customer-case-test");
        // Runs before any VirtualInboxActivity is built below, so every screen in the test is
        // created after the customer id is stored.
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        VirtualInboxActivity inbox = requestsTab();
        // Every string contains the empty string, so the empty text matches any details and the
        // title alone picks the row.
        int position = find(inbox, COMPLAINT, "");
        assertTrue("the complaint is not listed", position >= 0);
        ListView cases = requests(inbox).getView().findViewById(R.id.lstMessages);
        // getChildAt counts from the first visible row, so it equals the adapter position only
        // while the list shows its first row at the top, as a just-built list does.
        cases.performItemClick(cases.getChildAt(position), position, position);
        ReadCustomerCaseActivity complaint = Robolectric.buildActivity(ReadCustomerCaseActivity.class,
                JobLogin.nextScreen(inbox)).setup().get();
        // The bank's answer is searched for only once the messages list has an adapter; checked
        // earlier, the text would not be there yet.
        JobLogin.idleUntil(() -> ((ListView) complaint.findViewById(R.id.messages_list)).getAdapter() != null);
        assertTrue("the bank's answer is not shown", JobLogin.showsText(complaint.getWindow().getDecorView(), "has been refunded"));

        complaint.findViewById(R.id.reply_btn).performClick();
        Intent next = JobLogin.nextScreen(complaint);
        ReplyToMessageActivity reply = Robolectric.buildActivity(ReplyToMessageActivity.class, next).setup().get();
        String text = "Thank you " + System.nanoTime();
        JobLogin.type(reply, R.id.messageEditText, text);
        reply.findViewById(R.id.sendButton).performClick();
        // The "MessageDialog" fragment appears only after the send completes, so the test polls
        // for it instead of reading it straight after the click.
        JobLogin.idleUntil(() -> reply.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        View dialog = ((DialogFragment) reply.getSupportFragmentManager().findFragmentByTag("MessageDialog"))
                .getDialog().getWindow().getDecorView();
        assertTrue("the reply is not confirmed", JobLogin.showsText(dialog, reply.getString(R.string.reply_compose_succes_message)));
        // Dismissing the confirmation is what finishes the reply screen; the result code is read
        // only after isFinishing turns true.
        dialog.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(reply).getResultCode());

        VirtualInboxActivity again = requestsTab();
        // The reply is found by the complaint's title with "RE:" in front and by its unique text.
        // A replacement list screen is built, so this reads a fresh load.
        assertTrue("the reply is not listed among the requests", find(again, "RE:" + COMPLAINT, text) >= 0);
    }

    @Test
    public void newComplaintIsAcknowledgedAndOpens() throws Exception {
        LoginObjectTN login = JobLogin.logIn("new-complaint-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        NewMessageActivity message = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        String subject = "Complaint " + System.nanoTime();
        ((LabelEditText) message.findViewById(R.id.new_message_subject)).setText(subject);
        // The subject is filled but the message body is not, so this first send must be refused
        // with an error set on the message field.
        message.findViewById(R.id.new_message_send).performClick();
        assertTrue("the empty message is not pointed out", ((EditText) message.findViewById(R.id.new_message_message)).getError() != null);
        JobLogin.type(message, R.id.new_message_message, "The ATM kept my card.");
        ((Spinner) message.findViewById(R.id.new_message_type)).setSelection(3);  // the complaint
        message.findViewById(R.id.new_message_send).performClick();
        JobLogin.idleUntil(() -> message.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        View dialog = ((DialogFragment) message.getSupportFragmentManager().findFragmentByTag("MessageDialog"))
                .getDialog().getWindow().getDecorView();
        assertTrue("the complaint is not acknowledged", JobLogin.showsText(dialog,
                message.getString(R.string.virtual_inbox_request_acknowledged_text)));
        dialog.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(message::isFinishing);

        VirtualInboxActivity inbox = requestsTab();
        // The new case is matched by its unique subject and by the typed text appearing in its
        // details.
        int position = find(inbox, subject, "The ATM kept my card.");
        assertTrue("the complaint is not listed", position >= 0);
        ListView cases = requests(inbox).getView().findViewById(R.id.lstMessages);
        cases.performItemClick(cases.getChildAt(position), position, position);
        ReadCustomerCaseActivity complaint = Robolectric.buildActivity(ReadCustomerCaseActivity.class,
                JobLogin.nextScreen(inbox)).setup().get();
        assertTrue("the complaint's text is not shown", JobLogin.showsText(complaint.getWindow().getDecorView(), "The ATM kept my card."));
    }

    /**
     * Builds a new inbox, switches it to the requests tab and idles until the fragment exists, has
     * a view and its list holds more than one row. The checks are ordered so each null case stops
     * the condition before the next call would dereference it.
     */
    private static VirtualInboxActivity requestsTab() throws Exception {
        VirtualInboxActivity inbox = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        inbox.openRequestsTab();
        JobLogin.idleUntil(() -> requests(inbox) != null && requests(inbox).getView() != null
                && ((ListView) requests(inbox).getView().findViewById(R.id.lstMessages)).getCount() > 1);
        return inbox;
    }

    /**
     * Returns the first attached VirtualInboxFragment2, or null while none is attached yet;
     * requestsTab relies on that null while it polls.
     */
    private static Fragment requests(VirtualInboxActivity inbox) {
        for (Fragment fragment : inbox.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VirtualInboxFragment2) {
                return fragment;
            }
        }
        return null;
    }

    /** The position of the case with the title whose details hold the text, in the requests tab (-1: none). */
    private static int find(VirtualInboxActivity inbox, String title, String text) {
        // No null check here: requests(inbox) and its view must already exist, which requestsTab
        // guarantees.
        ListView cases = requests(inbox).getView().findViewById(R.id.lstMessages);
        for (int i = 0; i < cases.getCount(); i++) {
            Object item = cases.getItemAtPosition(i);
            if (item instanceof CustomerCaseListItem && title.equals(((CustomerCaseListItem) item).customerCase.getTitle())
                    && ((CustomerCaseListItem) item).customerCase.getDetails().contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
