package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Archiving a message of the virtual inbox, against the bank stand-in (stubs/bank/bank_server.py;
 * .ci/run starts it): the bank's welcome message, archived from its reading screen, is listed in
 * the archived tab (searched for among the codes the bank texted, which the archive keeps) and no
 * longer in the inbox tab; restored from the archived tab, the inbox tab lists it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveMessageJobTest {

    private static final String TEXT = "Welcome to mobile banking.";

    /** The row of the welcome message in the list (-1: none). */
    private static int welcome(ListView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            CorrespondenceCommunicationTN message = item instanceof MessageListItem ? ((MessageListItem) item).message
                    : item instanceof CorrespondenceListItem ? ((CorrespondenceListItem) item).correspondence : null;
            if (message != null && TEXT.equals(message.getMessage().getBody().getContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void archivedMessageMovesToTheArchivedTab() throws Exception {
        LoginObjectTN login = JobLogin.logIn("archive-message-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        VirtualInboxActivity inbox = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.lvim_list);
        JobLogin.idleUntil(() -> welcome(list) >= 0);
        list.performItemClick(list.getChildAt(welcome(list)), welcome(list), 0);
        JobLogin.idleUntil(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        ReadMessageActivity read = Robolectric.buildActivity(ReadMessageActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup().get();
        read.findViewById(R.id.archive_icon).performClick();
        JobLogin.idleUntil(read::isFinishing);

        VirtualInboxActivity again = Robolectric.buildActivity(VirtualInboxActivity.class).setup().get();
        ListView archived = again.findViewById(R.id.correspondence_list);
        JobLogin.idleUntil(() -> archived.getAdapter() != null && archived.getAdapter().getCount() > 1);
        for (int i = 0; i < archived.getAdapter().getCount() - 1; i++) {  // the last row: the page footer
            assertEquals("the archived tab lists a message not archived", CorrespondenceStatus.ARCHIVED.getValue(),
                    ((CorrespondenceListItem) archived.getAdapter().getItem(i)).correspondence.getStatus());
        }
        JobLogin.type(again, R.id.action_filter_search, "welcome");  // the archive holds other tests' messages too
        again.findViewById(R.id.action_filter_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        JobLogin.idleUntil(() -> welcome(archived) >= 0 && archived.getChildCount() > welcome(archived));
        assertTrue("the archived tab does not list the message", welcome(archived) >= 0);
        assertEquals("the inbox tab still lists the message", -1, welcome(again.findViewById(R.id.lvim_list)));

        archived.getChildAt(welcome(archived)).findViewById(R.id.action_view).performClick();  // restore
        JobLogin.idleUntil(() -> welcome(again.findViewById(R.id.lvim_list)) >= 0);
        assertTrue("the restored message is not in the inbox tab", welcome(again.findViewById(R.id.lvim_list)) >= 0);
        assertEquals("the archived tab still lists the message", -1, welcome(archived));
    }
}
