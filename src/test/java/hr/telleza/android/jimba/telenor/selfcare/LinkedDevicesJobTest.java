/*
 * Logs in, stores the party id as the customer id, builds the linked devices screen and searches
 * its whole view tree for status and date texts. The expected texts are built from the app's own
 * format strings, so they follow its locale.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The linked devices against the bank stand-in (stubs/bank/bank_server.py; .ci/run starts it): the
 * device just activated is listed as active, with today's activation date.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedDevicesJobTest {

    @Test
    public void activatedDeviceIsListedAsActive() throws Exception {
        LoginObjectTN login = JobLogin.logIn("linked-devices-test");
        AppPreferences.setCustomerId(RuntimeEnvironment.getApplication(), login.getProfile().getPartyId());
        LinkedDevicesActivity activity = Robolectric.buildActivity(LinkedDevicesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        String active = activity.getString(R.string.device_status, activity.getString(R.string.status_active));
        // The list fills only after the bank answers, so the wait on the active text also makes
        // the inactive check below meaningful: it runs against rows already shown.
        JobLogin.idleUntil(() -> JobLogin.showsText(root, active));
        assertTrue("no device is listed as active", JobLogin.showsText(root, active));
        assertFalse("a device is listed as inactive", JobLogin.showsText(root,
                activity.getString(R.string.device_status, activity.getString(R.string.status_inactive))));
        // The date is formatted from the current time with formatBelgradeDate, so the device must
        // have been activated on the same day for the text to match.
        assertTrue("the activation date is not shown", JobLogin.showsText(root, activity.getString(
                R.string.linked_devices_activation_date, FormatHelper.formatBelgradeDate(java.util.Calendar.getInstance()))));
    }
}
