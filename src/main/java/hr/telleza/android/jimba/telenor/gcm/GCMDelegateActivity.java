/*
 * A screen-less activity opened from push notifications that either routes into the app or
 * dismisses a notification, then finishes at once. Without an id extra, it opens the dashboard if
 * the session is initialized, has a profile and the application holds a token; otherwise it opens
 * the welcome screen. With an id extra, it cancels the notification with that id. createIntent
 * builds the intent that carries the id.
 */
package hr.telleza.android.jimba.telenor.gcm;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class GCMDelegateActivity extends Activity {

    private static final String ID = "id";

    public static Intent createIntent(final Context context, final int id) {
        final Intent intent = new Intent(context, GCMDelegateActivity.class);
        intent.putExtra(ID, id);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing extra, so an intent made by createIntent with id -1 is also treated
        // as an app-entry launch. The intent built in GcmBroadcastReceiver has no extra and always
        // takes this path.
        final int notifId = getIntent().getIntExtra(ID, -1);

        if (notifId == -1) {
            // go to app's entry
            final Intent intent;
            // All three conditions must hold; a missing profile or token sends the user to the
            // welcome screen even when the session is initialized.
            if (UserSession.requireSession().isInitialized()
                    && UserSession.requireSession().getProfile() != null
                    && TelenorUtils.getTelenorApp(this).getToken() != null) {
                intent = new Intent(this, DashboardActivity.class);
            }
            else {
                intent = new Intent(this, WelcomeActivity.class);
            }
            // CLEAR_TOP reuses an existing instance of the target in the task and removes
            // activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            final NotificationManager nm =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(notifId);
        }
        // Called on both paths, so this activity never stays on the back stack.
        finish();
    }
}
