package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new message to the bank starts from one of its templates: the new-message screen offers them
 * in its options menu and opens the template list (against the bank stand-in, which .ci/run starts).
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageTemplatesJobTest {

    @Test
    public void optionsMenuOpensTheTemplates() throws Exception {
        JobLogin.logIn("new-message-test");
        NewMessageActivity activity = Robolectric.buildActivity(NewMessageActivity.class).setup().get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_message_templates));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageTemplatesActivity.class.getName(), started.getComponent().getClassName());
    }
}
