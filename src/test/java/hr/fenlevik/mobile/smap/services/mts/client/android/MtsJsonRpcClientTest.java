/*
 * Checks two calls of the JSON-RPC client. getChallenge leaves an eight-digit challenge in the
 * client's store. check1, made outside an activation session, throws a ClientException with code
 * 100102, the same code the user-properties call gives without a session.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android;

import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.connection;
import static hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest.errorCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class MtsJsonRpcClientTest {


    @Test
    public void getChallengeReturnsNumericChallenge() throws Exception {
        MtsJsonRpcClient client = new MtsJsonRpcClient(RuntimeEnvironment.getApplication(), connection("MTS/getChallenge"));
        client.getChallenge();
        // The challenge is read from the client's key-value store, not from a return value.
        // String.valueOf turns null into "null", so a missing value fails the match instead of
        // throwing. matches needs the whole string: "12345678" passes, while "1234567" and
        // "123456789" fail.
        assertTrue(String.valueOf(client.getValue("challenge")).matches("[0-9]{8}"));
    }

    @Test
    public void check1OutsideAnActivationSessionIsAnError() throws Exception {
        MtsJsonRpcClient client = new MtsJsonRpcClient(RuntimeEnvironment.getApplication(), connection("MTS/check1"));
        try {
            // No activation call is made on this client before check1, which is what puts it
            // outside an activation session.
            client.check1();
            fail();
        } catch (Exception e) {
            assertEquals(100102, errorCode(e));
        }
    }
}
