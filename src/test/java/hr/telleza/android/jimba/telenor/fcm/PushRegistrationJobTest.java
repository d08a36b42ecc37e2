package hr.telleza.android.jimba.telenor.fcm;

import android.app.Service;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Executors;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.JobLogin;
import rs.brarilor.TelenorApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's push registration, against the bank stand-in (stubs/bank/bank_server.py; .ci/run
 * starts it): Firebase makes the install's token as the app's process starts and hands it to the
 * app, which keeps it (the login sends it along); when Firebase refreshes the token while the
 * customer is logged in, the app registers the new one with the bank (pushNotificationHandleTN),
 * and the bank then holds it for this device: registering it again finds it held.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationJobTest {

    /** Runs the service that Firebase started for its token event, resolved from the app's manifest as Android does. */
    @SuppressWarnings("unchecked")
    private static void deliverTokenEvent(TelenorApp app) throws Exception {
        Intent event = shadowOf(app).getNextStartedService();
        String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        Robolectric.buildService((Class<? extends Service>) Class.forName(service), event).create().startCommand(0, 1);
    }

    @Test
    public void refreshedTokenIsHeldByTheBankForTheCustomersDevice() throws Exception {
        TelenorApp app = (TelenorApp) RuntimeEnvironment.getApplication();
        // the process starts: Firebase's provider runs first (Robolectric creates no provider by itself)
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        deliverTokenEvent(app);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppPreferences.getFirebaseToken(app));
        JobLogin.logIn("push-registration-test");

        FirebaseInstanceId.getInstance().deleteInstanceId();  // Firebase refreshes the token
        deliverTokenEvent(app);
        String token = FirebaseInstanceId.getInstance().getToken();
        JobLogin.idleUntil(() -> !ShadowLog.getLogsForTag("PUSH").isEmpty());  // the bank answered the registration

        TelenorClientService bank = (TelenorClientService) app.openStore(TelenorClientService.class, "pushNotificationHandleTN");
        String answer = Executors.newSingleThreadExecutor().submit(() -> bank.submitActivation(token,
                AppPreferences.getDeviceId(app), AppPreferences.getCustomerId(app)).toString()).get();
        assertTrue("the bank does not hold the device's new token: " + answer,
                answer.contains("\"created-record-status\":\"UNCHANGED\""));
    }
}
