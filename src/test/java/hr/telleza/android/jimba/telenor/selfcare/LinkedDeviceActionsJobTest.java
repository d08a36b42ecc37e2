/*
 * Exercises three actions on the row of the device the app runs on: delete, rename, and block then
 * unblock. Each test logs in under its own name through devices(), which stores the customer id,
 * builds the linked devices screen and waits until thisDevice finds this device's row. Dialogs are
 * found by fragment tag on the activity's support fragment manager, and their buttons are pressed
 * through the dialog window's decor view. Where an action leads to another screen, the started
 * intent is checked; where it changes data, the bank is asked directly or the row is re-read until
 * it shows the change.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;
import rs.brarilor.TelenorApp;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The actions on a linked device, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): deleting asks to confirm by the device's name, then leads back to the welcome screen
 * and the bank no longer lists the device; a device renamed is listed under its
 * new name; blocking this device, once confirmed, leads back to the welcome screen and the bank
 * lists it as blocked, until it is unblocked.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedDeviceActionsJobTest {

    /**
     * Logs in under the given name, records the party id as the customer id, and returns only once
     * this device's row is present, so callers can use thisDevice without a null check.
     */
    private static LinkedDevicesActivity devices(String device) throws Exception {
        LoginObjectTN login = JobLogin.logIn(device);
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        LinkedDevicesActivity activity = Robolectric.buildActivity(LinkedDevicesActivity.class).setup().get();
        JobLogin.idleUntil(() -> thisDevice(activity) != null);
        return activity;
    }

    /** The row of the device the app runs on (the bank names it; the list asks when it is unknown). */
    private static View thisDevice(LinkedDevicesActivity activity) {
        // Scans only the rows laid out as children, pairing child i with adapter item i, which
        // holds while the list starts at its first item. Returns null while no device id is stored
        // or the device is not among those rows.
        ListView list = activity.findViewById(R.id.linked_devices_activity_view_5);
        String id = AppPreferences.getDeviceId(activity);
        for (int i = 0; id != null && i < list.getChildCount(); i++) {
            if (id.equals(((DeviceRowItem) list.getAdapter().getItem(i)).device.getUserDeviceId())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits for the dialog fragment to be added under the tag, then returns its window's decor
     * view so texts and buttons can be looked up by id.
     */
    private static View dialog(LinkedDevicesActivity activity, String tag) throws Exception {
        JobLogin.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void deletedDeviceLeadsToWelcomeAndIsNoLongerListed() throws Exception {
        LinkedDevicesActivity activity = devices("linked-devices-test");
        View row = thisDevice(activity);
        String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
        row.findViewById(R.id.linked_devices_activity_view_4).performClick();
        View question = dialog(activity, "MessageChoiceDialog");
        String message = ((TextView) question.findViewById(R.id.dialogMessage)).getText().toString();
        // The name must be non-empty, since an empty name is contained in any message and the
        // check would pass on its own.
        assertTrue("the question '" + message + "' does not name " + name, !name.isEmpty() && message.contains(name));
        question.findViewById(R.id.dialogAcceptButton).performClick();
        // Confirming the delete starts the welcome screen; the next started intent must name that
        // class.
        assertEquals(WelcomeActivity.class.getName(), JobLogin.nextScreen(activity).getComponent().getClassName());

        // Checks against the bank itself: a store is opened for the device list call, and the
        // fetch runs on a single-thread executor whose get() blocks the test until it answers.
        TelenorClientService bank = (TelenorClientService) ((TelenorApp) RuntimeEnvironment.getApplication())
                .openStore(TelenorClientService.class, "getUserDevicesTN");
        String id = AppPreferences.getDeviceId(activity);
        for (Object device : Executors.newSingleThreadExecutor().submit(
                () -> bank.fetchUserDevices(AppPreferences.getCustomerId(activity)).getDevices()).get()) {
            // Every device the bank still lists must have an id other than this device's; an empty
            // list passes.
            assertNotEquals("the bank still lists the deleted device", id, ((UserDeviceTN) device).getUserDeviceId());
        }
    }

    @Test
    public void renamedDeviceIsListedUnderItsNewName() throws Exception {
        LinkedDevicesActivity activity = devices("rename-device-test");
        // System.nanoTime makes the name differ from any left by an earlier run, so the wait below
        // cannot pass on an old name.
        String name = "Tablet " + System.nanoTime();
        thisDevice(activity).findViewById(R.id.linked_devices_activity_view_3).performClick();
        View dialog = dialog(activity, "EditFieldDialog");
        TextView field = dialog.findViewById(R.id.inputField);
        // Clearing first makes the new name replace the current one instead of being added to it.
        field.setText("");
        field.append(name);
        dialog.findViewById(R.id.dialogAcceptButton).performClick();
        // thisDevice is called on each poll rather than holding the earlier row view, since the
        // list may rebuild its rows after the rename.
        JobLogin.idleUntil(() -> name.equals(((TextView) thisDevice(activity).findViewById(R.id.name)).getText().toString()));
        assertEquals(name, ((TextView) thisDevice(activity).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void blockedDeviceLeadsToWelcomeAndIsUnblocked() throws Exception {
        LinkedDevicesActivity activity = devices("block-device-test");
        // The same button blocks here and, pressed on the blocked row below, lifts the block.
        thisDevice(activity).findViewById(R.id.linked_devices_activity_view_2).performClick();
        dialog(activity, "MessageChoiceDialog").findViewById(R.id.dialogAcceptButton).performClick();
        Intent next = JobLogin.nextScreen(activity);
        assertNotNull("blocking this device opened no screen", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        // A fresh screen is built because the first one has started the welcome screen; its row
        // must show the blocked status.
        LinkedDevicesActivity again = Robolectric.buildActivity(LinkedDevicesActivity.class).setup().get();
        JobLogin.idleUntil(() -> thisDevice(again) != null);
        // The expected text formats device_status with the blocked status word, using the app's
        // own strings and so its locale.
        String blocked = again.getString(R.string.device_status, again.getString(R.string.status_blocked));
        assertEquals(blocked, ((TextView) thisDevice(again).findViewById(R.id.status)).getText().toString());

        // Pressed again and confirmed, the block is lifted.
        thisDevice(again).findViewById(R.id.linked_devices_activity_view_2).performClick();
        dialog(again, "MessageChoiceDialog").findViewById(R.id.dialogAcceptButton).performClick();
        String active = again.getString(R.string.device_status, again.getString(R.string.status_active));
        // No new screen is checked after unblocking; the status on this screen is polled until it
        // reads active.
        JobLogin.idleUntil(() -> active.equals(((TextView) thisDevice(again).findViewById(R.id.status)).getText().toString()));
        assertEquals(active, ((TextView) thisDevice(again).findViewById(R.id.status)).getText().toString());
    }
}
