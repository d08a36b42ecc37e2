package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;

import static org.junit.Assert.assertTrue;

/**
 * The actions on a linked device, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): the devices the bank lists show with a Delete button each, and pressing it asks to
 * confirm deleting that device by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedDeviceActionsJobTest {

    @Test
    public void deleteAsksAboutTheDevice() throws Exception {
        JobLogin.logIn("linked-devices-test");
        final LinkedDevicesActivity activity = Robolectric.buildActivity(LinkedDevicesActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.linked_devices_activity_view_5);
        JobLogin.idleUntil(() -> list.getChildCount() > 0);

        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
        row.findViewById(R.id.linked_devices_activity_view_4).performClick();
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog") != null);

        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageChoiceDialog"))
                .getDialog().getWindow().getDecorView();
        String message = ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString();
        assertTrue("the question '" + message + "' does not name " + name, !name.isEmpty() && message.contains(name));
    }
}
