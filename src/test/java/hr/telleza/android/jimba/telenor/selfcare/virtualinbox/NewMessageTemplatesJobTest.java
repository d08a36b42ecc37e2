package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Taking a photo for an attachment: the camera writes it through the app's file provider. */
    @Test
    public void takePhotoGivesTheCameraAProviderUri() throws Exception {
        JobLogin.logIn("new-message-test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewMessageActivity activity = Robolectric.buildActivity(NewMessageActivity.class).setup().get();

        activity.findViewById(R.id.new_message_attachments).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://rs.brarilor", output.getScheme() + "://" + output.getAuthority());
    }
}
