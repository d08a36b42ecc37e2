/*
 * Obtains a GCM registration id when none is stored for the current app version. It retries
 * gcm.register with exponential backoff and saves a result through GcmRegistration. IntentService
 * runs onHandleIntent on a worker thread, so the sleeps here do not block the UI.
 */
package hr.telleza.android.jimba.telenor.gcm;

import android.app.IntentService;
import android.content.Intent;

import rs.brarilor.R;

public class RegisterForPushIntentService extends IntentService {

    public RegisterForPushIntentService() {
        // The name given to the IntentService worker thread.
        super("RegisterForPushIntent");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        // Returns null when the stored id belongs to another app version, which forces a fresh
        // registration after an update.
        String regid = GcmRegistration.getRegId(this);
        if (regid == null) {
            // get regId from GCM service
            final com.google.android.gms.gcm.GoogleCloudMessaging gcm =
                    com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
            final String senderId = getString(R.string.gcm_sender_id);
            long delay = 0;
            int attempts = 0;

            do {
                try {
                    if (delay > 0) {
                        Thread.sleep(delay); // exponential backoff
                    }
                    regid = gcm.register(senderId);
                }
                catch (final Exception ex) {
                    // After the first failure, delay becomes 1000 ms and then doubles: 2000, 4000,
                    // and so on. Ten failures end the loop, so at most nine sleeps run, from 1000
                    // to 256000 ms, about 511 seconds in total.
                    delay = Math.max(1000, delay * 2);
                    attempts ++;
                }
            } while (regid == null && attempts < 10);

            if (regid != null) {
                // Saving also stores the app version code and resets the updated flag to false.
                GcmRegistration.saveRegId(this, regid);
            }
        }
    }
}
