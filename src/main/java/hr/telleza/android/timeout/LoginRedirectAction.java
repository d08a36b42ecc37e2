package hr.telleza.android.timeout;

import android.content.Intent;
import android.util.Log;

import hr.telleza.android.AppConstants;

/**
 * Redirects to login screen from the timed out screen once the timeout has been reached
 */
final class LoginRedirectAction implements TimeoutAction {

    final TimeoutMonitor monitor;

    LoginRedirectAction(TimeoutMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onTimeout() {
        // A failure to finish is only logged, so the redirect below still runs.
        try {
            monitor.activity.finish();
        } catch (Exception e) {
            Log.e("LockReceiver", e.getMessage(), e);
        }

        // We send the intent to the parent activity and
        // redirect to the login if it is not in focus
        if (!((TopActivityCheck) monitor.activity).isOnTop()) {
            // Reached only when the activity is not on top. The cast above holds because
            // TimeoutMonitor requires TopActivityCheck whenever this default action is used.
            if (AppConstants.DEBUG) {
                Log.d("LockReceiver", "Activity " + monitor.action + " is on top. Running login!");
            }

            // monitor.action is the login action when the monitor came from TimeoutMonitor.start.
            Intent newIntent = new Intent(monitor.action);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Start the baseActivity with login action
            monitor.activity.startActivity(newIntent);
        }
    }
}
