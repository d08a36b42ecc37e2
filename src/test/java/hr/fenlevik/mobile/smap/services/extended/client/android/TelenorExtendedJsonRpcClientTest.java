/*
 * Calls getConfigurationItem through a client bound to TelenorExtended/getConfigurationItemTN.
 * minimumAppVersion must read "1.0", and an unknown key must fail with error code 1006.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android;

import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.connection;
import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.errorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Runs against the bank stand-in (stubs/bank/bank_server.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelenorExtendedJsonRpcClientTest {


    /**
     * Each test builds a fresh client on the test Application, with the third constructor argument
     * left null.
     */
    private static TelenorExtendedJsonRpcClient client() {
        return new TelenorExtendedJsonRpcClient(RuntimeEnvironment.getApplication(),
                connection("TelenorExtended/getConfigurationItemTN"), null);
    }

    @Test
    public void readsConfigurationItem() {
        assertEquals("1.0", client().getConfigurationItem("minimumAppVersion").getValue());
    }

    @Test
    public void unknownConfigurationItemIsAnError() {
        try {
            client().getConfigurationItem("noSuchKey");
            // fail() raises an AssertionError, which the catch below does not take, so a call that
            // returns normally fails the test.
            fail();
        } catch (Exception e) {
            assertEquals(1006, errorCode(e));
        }
    }
}
