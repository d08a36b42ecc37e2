/*
 * Runs the activation and login tasks on the fragment manager of a Robolectric activity and checks
 * which of the activity's handler methods receives the outcome. HostActivity records each outcome
 * in a field, and waitFor pumps the main looper until a field it watches is set. Each test
 * activates first with PIN 2468 and then logs in on the same activity.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.telleza.android.stub.ClientException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Loaders run as the registration and login screens run them: executed on the activity's fragment
 * manager, their calls go through TelenorApp to the bank stand-in (stubs/bank/bank_server.py, which
 * .ci/run starts), and the answer reaches the handler the activity implements.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderDeliveryTest {

    /** A screen as the loaders find it: the activity implements their handlers. */
    public static class HostActivity extends FragmentActivity implements ChangeCredentialsResultHandler,
            ChangeCredentialsErrorHandler, AuthenticationResultHandler, GenericErrorHandler {
        /**
         * Set by onAuthenticated after activation; waitFor watches it when login is false.
         */
        AuthenticationResponseTN activated;
        /**
         * Set by handleResult after login; waitFor watches it when login is true.
         */
        AuthenticationResponseTN loggedIn;
        /**
         * Set by either error method. The one field serves both activation and login, and activate
         * asserts it is still null before any login starts.
         */
        ClientException error;

        @Override
        public void onAuthenticated(AuthenticationResponseTN bundle) {
            activated = bundle;
        }

        @Override
        public void handleResult(AuthenticationResponseTN result) {
            loggedIn = result;
        }

        @Override
        public boolean onError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleError(ClientException ce) {
            error = ce;
            return true;
        }
    }

    private static final int WRONG_CREDENTIALS = 1478;

    /**
     * Runs up to 400 rounds of 25 ms, about ten seconds, and then returns without throwing. A
     * timeout therefore shows up as a null field in the caller's assertions.
     */
    private static void waitFor(HostActivity host, boolean login) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            // Idles the main looper each round so that anything posted to it runs before the
            // fields are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // login selects which success field ends the wait; an error ends it in either case.
            if (host.error != null || (login ? host.loggedIn : host.activated) != null)
                return;
            Thread.sleep(25);
        }
    }

    /** Registration: user id, activation code and the new PIN, as PersonalDataFragment sends them. */
    private static void activate(HostActivity host) throws InterruptedException {
        // Activates with the new PIN 2468, which the login below uses. The 9999 in the second test
        // differs from it and is refused.
        new ChangeCredentialsTask().setNewCredentials("demouser", "12345678", "2468", "1", "loader-test")
                .execute(host.getSupportFragmentManager());
        waitFor(host, false);
        assertNull("activation failed: " + host.error, host.error);
    }

    @Test
    public void loginResultReachesTheScreensResultHandler() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        activate(host);
        // The activation response must carry customer ID 1001001, the same ID the login response
        // is later checked for.
        assertEquals("1001001", host.activated.getCustomerId());

        new LoginTask().setCredentials("demouser", "2468").execute(host.getSupportFragmentManager());
        waitFor(host, true);

        assertNull(host.error);
        assertNotNull("no result reached the handler", host.loggedIn);
        assertEquals("1001001", host.loggedIn.getCustomerId());
    }

    @Test
    public void serverErrorReachesTheScreensErrorHandler() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        activate(host);

        new LoginTask().setCredentials("demouser", "9999").execute(host.getSupportFragmentManager());
        waitFor(host, true);

        assertNull(host.loggedIn);
        assertNotNull("no error reached the handler", host.error);
        assertEquals(WRONG_CREDENTIALS, (int) host.error.getErrorCode());
    }
}
