package hr.fenlevik.mobile.smap.services.mts.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.transport.http.HttpStreamProxy;
import hr.telleza.android.stub.ClientException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.R;

/** Runs against the bank stand-in (stubs/bank/bank_server.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtsJsonRpcClientTest {

    /** The URL as TelenorApp / TokenJsonClient build it. */
    private static RpcConnection connection(String path) {
        Context context = RuntimeEnvironment.getApplication();
        return new HttpStreamProxy(context, context.getString(R.string.service_url) + context.getString(R.string.service_path) + path);
    }

    private static int errorCode(Exception e) {
        assertTrue("expected ClientException, got " + e, e instanceof ClientException);
        return ((ClientException) e).getErrorCode();
    }

    @Test
    public void getChallengeReturnsNumericChallenge() throws Exception {
        MtsJsonRpcClient client = new MtsJsonRpcClient(RuntimeEnvironment.getApplication(), connection("MTS/getChallenge"));
        client.getChallenge();
        assertTrue(String.valueOf(client.getValue("challenge")).matches("[0-9]{8}"));
    }

    @Test
    public void check1OutsideAnActivationSessionIsAnError() throws Exception {
        MtsJsonRpcClient client = new MtsJsonRpcClient(RuntimeEnvironment.getApplication(), connection("MTS/check1"));
        try {
            client.check1();
            fail();
        } catch (Exception e) {
            assertEquals(100102, errorCode(e));
        }
    }
}
