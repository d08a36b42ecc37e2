/*
 * Calls DownloadClient.download over the Download/download connection. A known path must yield
 * bytes whose text starts with Custom.TokenAppId=, and an unknown id must fail with error code
 * 1006.
 */
package hr.fenlevik.mobile.smap.services.download.client.android;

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
public class DownloadClientTest {


    @Test
    public void downloadsTokenAppId() throws Exception {
        DownloadClient client = new DownloadClient(connection("Download/download"));
        java.util.ArrayList<Byte> items = client.download("/SMAP/AP/12345678901234567890123456789012dev1/app").getItems();
        StringBuilder text = new StringBuilder();
        // Each byte becomes one char, which reproduces ASCII text.
        for (Byte b : items) {
            text.append((char) b.byteValue());
        }
        // The text is also the assertion message, so a failure shows what came back.
        assertTrue(text.toString(), text.toString().startsWith("Custom.TokenAppId="));
    }

    @Test
    public void unknownIdIsAnError() {
        try {
            new DownloadClient(connection("Download/download")).download("x");
            // fail() throws an AssertionError, which catch (Exception) does not catch, so a
            // download that returns normally fails the test.
            fail();
        } catch (Exception e) {
            assertEquals(1006, errorCode(e));
        }
    }
}
