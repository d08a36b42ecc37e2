package hr.fenlevik.mobile.smap.services.download.client.android;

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
public class DownloadClientTest {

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
    public void downloadsTokenAppId() throws Exception {
        DownloadClient client = new DownloadClient(connection("Download/download"));
        java.util.ArrayList<Byte> items = client.download("/SMAP/AP/12345678901234567890123456789012dev1/app").getItems();
        StringBuilder text = new StringBuilder();
        for (Byte b : items) {
            text.append((char) b.byteValue());
        }
        assertTrue(text.toString(), text.toString().startsWith("Custom.TokenAppId="));
    }

    @Test
    public void unknownIdIsAnError() {
        try {
            new DownloadClient(connection("Download/download")).download("x");
            fail();
        } catch (Exception e) {
            assertEquals(1006, errorCode(e));
        }
    }
}
