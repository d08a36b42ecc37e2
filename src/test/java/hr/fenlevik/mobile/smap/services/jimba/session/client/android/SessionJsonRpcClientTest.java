package hr.fenlevik.mobile.smap.services.jimba.session.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.transport.http.HttpStreamProxy;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.R;

/** Runs against the bank stand-in (stubs/bank/bank_server.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionJsonRpcClientTest {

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
    public void setupOfActivatedDeviceGivesSession() throws Exception {
        TelenorServiceClientTest.loggedIn();
        SessionJsonRpcClient client = new SessionJsonRpcClient(connection("Session/setup"));
        client.putValue("downloadID", "test-device");
        assertEquals(32, client.setup("1000000", new ArrayList()).getState().length());
    }

    @Test
    public void setupOfUnknownDeviceIsAnError() {
        SessionJsonRpcClient client = new SessionJsonRpcClient(connection("Session/setup"));
        client.putValue("downloadID", "unknown-device");
        try {
            client.setup("1000000", new ArrayList());
            fail();
        } catch (Exception e) {
            assertEquals(1004, errorCode(e));
        }
    }
}
