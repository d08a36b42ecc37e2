/*
 * Checks the retry loop of a client loader by giving it a host application whose store call fails
 * and whose runner counts validations. The test then runs a login-validation loader and compares
 * the counts. The host's two fields are the shared state: the runner appends to validated,
 * openStore bumps opened, and the test reads both after loadInBackground returns.
 */
package hr.telleza.android.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateLoginTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A ClientLoader fetches again for as long as the runner of its host validates the result as
 * retryable, and keeps the last result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClientLoaderRetryTest.Host.class)
public class ClientLoaderRetryTest {

    /** Host application: no store (the call fails), and a runner that asks for two retries. */
    public static class Host extends Application implements ClientProvider {
        final List<TaskResult> validated = new ArrayList<TaskResult>();
        /**
         * Counts openStore calls, which the test expects to be one per fetch attempt.
         */
        int opened;

        @Override
        public KeyValueStore openStore(Class<?> loaderType, String loaderId) {
            opened++;
            return null;
        }

        @Override
        public ClientTask openRunner(String loaderId) {
            return new ClientTask() {
                @Override
                public boolean validate(TaskResult result) {
                    validated.add(result);
                    // Returns true for the first two results and false for the third: sizes 1 and
                    // 2 ask for another fetch, size 3 stops, so exactly three fetches run.
                    return validated.size() < 3;
                }

                @Override
                public void startTask(KeyValueStore store, String token) {
                }

                @Override
                public void failTask(KeyValueStore store, String token, Exception e) {
                }
            };
        }
    }

    @Test
    public void fetchesAgainWhileTheValidatorAsks() {
        Host host = (Host) RuntimeEnvironment.getApplication();

        // loadInBackground is called directly on the test thread, so the whole retry loop has
        // finished before the asserts.
        TaskResult result = new ValidateLoginTask(host, "session", "demo", "1234").loadInBackground();

        assertEquals(3, host.validated.size());
        // Three validations mean three fetches and so three openStore calls.
        assertEquals(3, host.opened);
        assertSame(host.validated.get(2), result);
    }
}
