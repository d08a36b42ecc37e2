/*
 * Registers a local receiver for the timeout event on behalf of an activity and runs the supplied
 * TimeoutAction, or a LoginRedirectAction, when it arrives; stop() unregisters it. The receiver
 * and default action come from field initializers, so they exist before the constructor body runs.
 */
package hr.telleza.android.timeout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import hr.telleza.android.AppActions;

/**
 * Monitors broadcasted inactivity and executes the chosen action
 */
public final class TimeoutMonitor {

    // Execute redirect to login screen on time out
    TimeoutAction timeoutAction = new LoginRedirectAction(this);

    Activity activity;

    BroadcastReceiver receiver = new TimeoutReceiver(this);

    String action;

    private TimeoutMonitor(Activity activity, TimeoutAction timeoutAction, String action) {
        // With no custom action, the default LoginRedirectAction casts the activity to
        // TopActivityCheck, so that interface is required then.
        if (!(activity instanceof TopActivityCheck) && timeoutAction == null) {
            throw new RuntimeException("Activity must implement PauseActivityInterface!!!!");
        }

        this.activity = activity;
        this.action = action;

        if (timeoutAction != null) {
            this.timeoutAction = timeoutAction;
        }

        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(".EVENT_ON_TIMEOUT"));
    }

    public static TimeoutMonitor start(Activity activity, TimeoutAction timeoutAction) {
        return new TimeoutMonitor(activity, timeoutAction, AppActions.LOGIN_ACTION);
    }

    /**
     * Stops monitoring the activity in progress
     */
    public final void stop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }
}
