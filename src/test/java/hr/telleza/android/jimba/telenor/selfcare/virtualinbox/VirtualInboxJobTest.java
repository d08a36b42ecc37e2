/*
 * Checks the virtual inbox's lists in one test. A request is first sent from the new-message
 * screen and acknowledged. A new inbox is then built and must list both the bank's welcome message
 * and the sent request, with the category shown in words. Finally the filter is switched to a
 * category without messages. That must show the empty view and keep the same adapter for a second,
 * without listing other categories' messages.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The virtual inbox against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * bank's welcome message is listed under its category's name; a message sent from the new-message screen is acknowledged and
 * listed among the customer's requests; a category with no messages (bank offers) shows the empty text, once.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualInboxJobTest {

    @Test
    public void messagesAndNewRequestAreListed() throws Exception {
        LoginObjectTN login = JobLogin.logIn("virtual-inbox-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());

        // The request is sent before the inbox is built, so the inbox's first load can already
        // include it.
        NewMessageActivity message = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ((LabelEditText) message.findViewById(R.id.new_message_subject)).setText("Inbox job question");
        ((TextView) message.findViewById(R.id.new_message_message)).setText("When does my new card arrive?");
        message.findViewById(R.id.new_message_send).performClick();
        String acknowledged = message.getString(R.string.virtual_inbox_request_acknowledged_services_text);
        // The acknowledgement dialog is added only after the send completes, so it is polled for
        // by its tag.
        JobLogin.idleUntil(() -> message.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        View dialog = ((androidx.fragment.app.DialogFragment) message.getSupportFragmentManager().findFragmentByTag("MessageDialog"))
                .getDialog().getWindow().getDecorView();
        assertTrue("the request is not acknowledged", JobLogin.showsText(dialog, acknowledged));
        dialog.findViewById(R.id.messageDialogButton).performClick();
        JobLogin.idleUntil(message::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());

        VirtualInboxActivity inbox = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        View root = inbox.getWindow().getDecorView();
        // Both rows come from asynchronous loads, so the test idles until both are listed before
        // asserting each one separately.
        JobLogin.idleUntil(() -> JobLogin.lists(root, "Welcome to mobile banking.") && JobLogin.lists(root, "Inbox job question"));
        assertTrue("the bank's message is not listed", JobLogin.lists(root, "Welcome to mobile banking."));
        // The category header has to read as this name, not as a raw code.
        assertTrue("its category does not read as words", JobLogin.lists(root, "GENERAL NOTICES"));
        assertTrue("the sent message is not listed among the requests", JobLogin.lists(root, "Inbox job question"));

        ((Spinner) root.findViewById(R.id.lvim_filter)).setSelection(1);  // bank offers: the bank sent none
        ListView list = root.findViewById(R.id.lvim_list);
        // The empty view must be shown before the adapter is captured, so the captured adapter is
        // the one for the empty category.
        JobLogin.idleUntil(() -> JobLogin.shown(inbox, R.id.lvim_empty));
        ListAdapter shown = list.getAdapter();
        // The test idles for one second of wall-clock time; assertSame then checks that no reload
        // swapped in another adapter during that time.
        final long later = System.currentTimeMillis() + 1000;
        JobLogin.idleUntil(() -> System.currentTimeMillis() > later);
        assertSame("the empty tab loads again", shown, list.getAdapter());
        // The empty category's list must not fall back to rows from the category shown before it.
        assertFalse("the empty tab lists the other categories' messages", JobLogin.lists(list, "Welcome to mobile banking."));
    }
}
