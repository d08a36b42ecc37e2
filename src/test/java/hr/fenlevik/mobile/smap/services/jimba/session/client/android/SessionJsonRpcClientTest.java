/*
 * Calls SessionJsonRpcClient.setup through the Session/setup connection, with a downloadID value
 * put on the client. A known device, set up after a login, yields a 32-character state, and an
 * unknown device fails with error code 1004.
 */
package hr.fenlevik.mobile.smap.services.jimba.session.client.android;

import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.connection;
import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.errorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Runs against the bank stand-in (stubs/bank/bank_server.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionJsonRpcClientTest {


    @Test
    public void setupOfActivatedDeviceGivesSession() throws Exception {
        // Logs in before the setup; the result of the call is not used here.
        TelenorServiceClientTest.loggedIn();
        SessionJsonRpcClient client = new SessionJsonRpcClient(connection("Session/setup"));
        // The downloadID value is what differs between the two tests.
        client.putValue("downloadID", "test-device");
        assertEquals(32, client.setup("1000000", new ArrayList()).getState().length());
    }

    @Test
    public void setupOfUnknownDeviceIsAnError() {
        SessionJsonRpcClient client = new SessionJsonRpcClient(connection("Session/setup"));
        client.putValue("downloadID", "unknown-device");
        try {
            // No login is done first here; an AssertionError from fail() passes through the catch
            // and fails the test.
            client.setup("1000000", new ArrayList());
            fail();
        } catch (Exception e) {
            assertEquals(1004, errorCode(e));
        }
    }
}
