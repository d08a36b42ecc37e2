/*
 * Opens the bank's welcome message from the inbox and checks that its body is shown. It then
 * checks that a freshly built inbox lists the message with the SENT status. welcome locates the
 * row by title. inbox() builds a new inbox screen each time it is called and idles until that row
 * is present.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Intent;
import android.widget.ListView;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading a message of the virtual inbox against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the bank's welcome message opens with its text, and the inbox lists it as read
 * (sent) afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMessageJobTest {

    /**
     * Matches only MessageListItem rows titled "Welcome" and returns the adapter index. It returns
     * -1 while the adapter is null or no row matches.
     */
    private static int welcome(ListView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageListItem && "Welcome".equals(((MessageListItem) item).message.getMessage().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call builds a new activity, so the second call reads the list as loaded after the
     * message was opened, not the first screen's cached rows.
     */
    private static ListView inbox() throws Exception {
        VirtualInboxActivity inbox = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.lvim_list);
        JobLogin.idleUntil(() -> welcome(list) >= 0);
        return list;
    }

    @Test
    public void welcomeMessageIsRead() throws Exception {
        LoginObjectTN login = JobLogin.logIn("read-message-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        ListView list = inbox();
        int row = welcome(list);
        assertTrue("the bank's message is not listed", row >= 0);
        list.performItemClick(list.getChildAt(row), row, row);
        // The list was built inside the inbox activity, so its context is that activity. The
        // click's started intent is read from it.
        VirtualInboxActivity inbox = (VirtualInboxActivity) list.getContext();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it once it exists.
        JobLogin.idleUntil(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent read = shadowOf(inbox).getNextStartedActivity();
        assertNotNull("the message does not open", read);

        ReadMessageActivity message = Robolectric.buildActivity(ReadMessageActivity.class, read).setup().get();
        assertTrue("the message's text is not shown",
                JobLogin.showsText(message.getWindow().getDecorView(), "Welcome to mobile banking."));

        ListView again = inbox();
        // The status may change only after the fresh list has loaded, so the test idles until it
        // reads SENT before it asserts.
        JobLogin.idleUntil(() -> CorrespondenceStatus.SENT.getValue().equals(
                ((MessageListItem) again.getAdapter().getItem(welcome(again))).message.getStatus()));
        assertEquals(CorrespondenceStatus.SENT.getValue(),
                ((MessageListItem) again.getAdapter().getItem(welcome(again))).message.getStatus());
    }
}
