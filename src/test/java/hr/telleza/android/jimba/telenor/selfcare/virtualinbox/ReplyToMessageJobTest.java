/*
 * Replies to the bank's welcome message, confirms the reply went through, and then finds the reply
 * in the requests tab. The path is: inbox row, read screen, reply screen with its confirmation
 * dialog, then a new inbox switched to the requests tab. That tab's case is opened and must show
 * the typed text. welcome, requests and reply locate rows and fragments. reply tolerates a missing
 * fragment, so it can be polled.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replying to a message of the virtual inbox against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the reply typed to the bank's welcome message is confirmed, the inbox lists
 * it among the customer's requests, and opened there it shows the text typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyToMessageJobTest {

    @Test
    public void replyIsListedAmongTheRequests() throws Exception {
        LoginObjectTN login = JobLogin.logIn("reply-message-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        VirtualInboxActivity inbox = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.lvim_list);
        // The welcome row arrives after the screen is set up, so the click waits until welcome
        // finds it.
        JobLogin.idleUntil(() -> welcome(list) >= 0);
        int row = welcome(list);
        list.performItemClick(list.getChildAt(row), row, row);
        Intent read = JobLogin.nextScreen(inbox);
        ReadMessageActivity message = Robolectric.buildActivity(ReadMessageActivity.class, read).setup().get();

        message.findViewById(R.id.reply_btn).performClick();
        // The reply screen is started for a result, so its intent comes from the for-result queue;
        // the reply screen is built from that intent.
        ReplyToMessageActivity reply = Robolectric.buildActivity(ReplyToMessageActivity.class,
                shadowOf(message).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(message).getNextStartedActivity();  // the same start, also in the plain list
        String text = "Reply " + System.nanoTime();
        JobLogin.type(reply, R.id.messageEditText, text);
        reply.findViewById(R.id.sendButton).performClick();
        // The confirmation dialog shows up only once the send has completed, hence the polling for
        // its "MessageDialog" tag.
        JobLogin.idleUntil(() -> reply.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        View dialog = ((DialogFragment) reply.getSupportFragmentManager().findFragmentByTag("MessageDialog"))
                .getDialog().getWindow().getDecorView();
        assertTrue("the reply is not confirmed", JobLogin.showsText(dialog, reply.getString(R.string.reply_compose_succes_message)));
        dialog.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(reply::isFinishing);
        // Pressing the dialog's button finishes the reply screen with RESULT_OK, which is checked
        // only after isFinishing is true.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // The requests tab lists the reply; opened, it shows the text typed.
        VirtualInboxActivity again = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        again.openRequestsTab();
        // The requests list loads after openRequestsTab returns, so the test polls reply() until
        // the row appears.
        JobLogin.idleUntil(() -> reply(again, text) >= 0);
        int position = reply(again, text);
        assertTrue("the reply is not listed among the requests", position >= 0);
        ListView cases = requests(again).getView().findViewById(R.id.lstMessages);
        cases.performItemClick(cases.getChildAt(position), position, position);
        Intent opened = JobLogin.nextScreen(again);
        ReadCustomerCaseActivity request = Robolectric.buildActivity(ReadCustomerCaseActivity.class, opened).setup().get();
        assertTrue("the reply's text is not shown", JobLogin.showsText(request.getWindow().getDecorView(), text));
    }

    /** The position of the request titled as the reply and holding the text, in the requests tab (-1: none). */
    private static int reply(VirtualInboxActivity inbox, String text) {
        // Returns -1 while the requests fragment or its view is missing. That lets idleUntil call
        // it before the tab has been attached.
        ListView cases = requests(inbox) == null || requests(inbox).getView() == null ? null
                : requests(inbox).getView().findViewById(R.id.lstMessages);
        for (int i = 0; cases != null && i < cases.getCount(); i++) {
            Object item = cases.getItemAtPosition(i);
            // The reply's case carries the original title with "RE:" in front and no space, and
            // its details contain the typed text.
            if (item instanceof CustomerCaseListItem && "RE:Welcome".equals(((CustomerCaseListItem) item).customerCase.getTitle())
                    && ((CustomerCaseListItem) item).customerCase.getDetails().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First attached VirtualInboxFragment2, or null when none is attached.
     */
    private static Fragment requests(VirtualInboxActivity inbox) {
        for (Fragment fragment : inbox.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VirtualInboxFragment2) {
                return fragment;
            }
        }
        return null;
    }

    private static int welcome(ListView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageListItem && "Welcome".equals(((MessageListItem) item).message.getMessage().getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
