package hr.fenlevik.mobile.smap.services.mcash.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.transport.http.HttpStreamProxy;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClientTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hr.telleza.android.R;

/** Runs against the bank stand-in (stubs/bank/bank_server.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McashServiceImplTest {

    /** The URL as TelenorApp / TokenJsonClient build it. */
    private static RpcConnection connection(String path) {
        Context context = RuntimeEnvironment.getApplication();
        return new HttpStreamProxy(context, context.getString(R.string.service_url) + context.getString(R.string.service_path) + path);
    }

    private static int errorCode(Exception e) {
        assertTrue("expected ClientException, got " + e, e instanceof ClientException);
        return ((ClientException) e).getErrorCode();
    }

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
            fail();
        } catch (Exception e) {
            assertEquals(1006, errorCode(e));
        }
    }
}
