/*
 * Checks the user-properties call in two cases. With a session ID copied from a logged-in service
 * client, the call completes without throwing. Without a session ID, it throws a ClientException
 * with code 100102. Both tests build the client on the shared connection helper from the account
 * client test.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android;

import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.connection;
import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.errorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import hr.fenlevik.mobile.smap.services.msgs.client.android.data.KeyValue;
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
public class UserPropsClientTest {


    /**
     * Builds the one-entry raw list both tests send, holding a single KeyValue that sets lang to
     * en.
     */
    private static ArrayList props() {
        ArrayList list = new ArrayList();
        list.add(new KeyValue("lang", "en"));
        return list;
    }

    @Test
    public void changesPropsInSession() {
        UserPropsClient client = new UserPropsClient(RuntimeEnvironment.getApplication(),
                connection("Msgs/changeUserProps"), null);
        // Copies the sessionID held by the client from loggedIn() into this client's store; that
        // client has already activated the device and logged in. Without this step the call
        // behaves as in the second test.
        client.putValue("sessionID", TelenorServiceClientTest.loggedIn().getValue("sessionID"));
        client.changeUserProps(props(), null);
    }

    @Test
    public void withoutSessionIsAnError() {
        UserPropsClient client = new UserPropsClient(RuntimeEnvironment.getApplication(),
                connection("Msgs/changeUserProps"), null);
        // If the call returns normally, fail() throws an AssertionError. That is an Error, not an
        // Exception, so it passes this catch and fails the test.
        try {
            client.changeUserProps(props(), null);
            fail();
        } catch (Exception e) {
            assertEquals(100102, errorCode(e));
        }
    }
}
