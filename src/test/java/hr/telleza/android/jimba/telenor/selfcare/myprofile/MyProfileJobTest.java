package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen against the bank stand-in (stubs/bank/bank_server.py, started by .ci/run):
 * after login, My profile opens on its personal-data tab, which loads the customer from the bank
 * and shows the customer's name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest {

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

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    @Test
    public void personalDataShowsTheCustomersNameFromTheBank() throws Exception {
        LoginHost host = Robolectric.buildActivity(LoginHost.class).setup().get();
        run(host, new ChangeCredentialsTask().setNewCredentials("demo", "123456", "2468", "1", "profile-test"));
        run(host, new LoginTask().setCredentials("demo", "2468"));
        LoginObjectTN login = (LoginObjectTN) run(host, new LoginFragment());
        UserSession session = UserSession.createSession();
        session.setProfile(login.getProfile());
        session.setArrangements(login.getProfile().getArrangements());
        session.setAccounts(login.getAccount());
        // The personal-data tab asks the bank for the customer stored as the logged-in one.
        AppPreferences.setCustomerId(host, login.getProfile().getPartyId());

        final MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        final String expected = login.getProfile().getFullName();
        idleUntil(() -> {
            TextView name = profile.findViewById(R.id.res_0x7f11037e_label_name);
            return name != null && expected.equals(name.getText().toString());
        });
        TextView name = profile.findViewById(R.id.res_0x7f11037e_label_name);
        assertNotNull("the personal-data tab shows no name field", name);
        assertEquals(expected, name.getText().toString());
    }
}
