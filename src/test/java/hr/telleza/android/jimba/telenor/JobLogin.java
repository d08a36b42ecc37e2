package hr.telleza.android.jimba.telenor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthenticationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginTask;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login the job tests start from, against the bank stand-in (stubs/bank/bank_server.py, started
 * by .ci/run): the device is activated with a PIN, logged in as the login screens do, and the
 * session holds the customer's profile and accounts.
 */
public final class JobLogin {

    private JobLogin() {
    }

    /** Runs the login calls as the login screens do and keeps what they answer. */
    public static class LoginHost extends FragmentActivity implements ChangeCredentialsResultHandler,
            ChangeCredentialsErrorHandler, AuthenticationResultHandler, GenericErrorHandler, LoginResultHandler,
            LoginErrorHandler {
        Object result;
        ClientException error;

        @Override
        public void onAuthenticated(AuthenticationResponseTN bundle) {
            result = bundle;
        }

        @Override
        public void handleResult(AuthenticationResponseTN response) {
            result = response;
        }

        @Override
        public void handleResult(LoginObjectTN login) {
            result = login;
        }

        @Override
        public boolean onError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleError(ClientException ex) {
            error = ex;
            return true;
        }

        @Override
        public boolean handleSessionError(ClientException ex) {
            error = ex;
            return true;
        }
    }

    /** Whether a shown text view at or below view contains text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper, its clock moving on each round (so posted layout passes run), until done. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    private static Object run(final LoginHost host, TaskFragment task) throws Exception {
        host.result = null;
        host.error = null;
        task.execute(host.getSupportFragmentManager());
        idleUntil(() -> host.result != null || host.error != null);
        assertNull("call failed: " + host.error, host.error);
        assertNotNull("no answer", host.result);
        return host.result;
    }

    /** Activates the device (named as the test) and logs in; the new session holds the answer. */
    public static LoginObjectTN logIn(String device) throws Exception {
        LoginHost host = Robolectric.buildActivity(LoginHost.class).setup().get();
        run(host, new ChangeCredentialsTask().setNewCredentials("demo", "123456", "2468", "1", device));
        run(host, new LoginTask().setCredentials("demo", "2468"));
        LoginObjectTN login = (LoginObjectTN) run(host, new LoginFragment());
        UserSession session = UserSession.createSession();
        session.setProfile(login.getProfile());
        session.setArrangements(login.getProfile().getArrangements());
        session.setAccounts(login.getAccount());
        return login;
    }
}
