/*
 * Calls McashServiceImpl.isUserCaActive with a session taken from
 * TelenorServiceClientTest.loggedIn(). getHasCA() must be true for customer 1001001, and C0000
 * must fail with error code 1006.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android;

import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.connection;
import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.errorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Runs against the bank stand-in (stubs/bank/bank_server.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McashServiceImplTest {


    /**
     * client() calls loggedIn() again on each use and copies its sessionID value into a new client
     * bound to mCash/isUserCaActive.
     */
    private static McashServiceImpl client() {
        McashServiceImpl client = new McashServiceImpl(RuntimeEnvironment.getApplication(),
                connection("mCash/isUserCaActive"), null);
        client.putValue("sessionID", TelenorServiceClientTest.loggedIn().getValue("sessionID"));
        return client;
    }

    @Test
    public void readsCurrentAccountInfo() throws Exception {
        assertTrue(client().isUserCaActive("1001001").getHasCA());
    }

    @Test
    public void unknownCustomerIsAnError() {
        try {
            client().isUserCaActive("C0000");
            // fail() throws an AssertionError, which catch (Exception) lets through, so a call
            // that returns normally fails the test.
            fail();
        } catch (Exception e) {
            assertEquals(1006, errorCode(e));
        }
    }
}
