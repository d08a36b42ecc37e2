/*
 * Forwards the local timeout event to the monitor's TimeoutAction.
 */
package hr.telleza.android.timeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeoutReceiver extends BroadcastReceiver {

    final TimeoutMonitor monitor;

    TimeoutReceiver(TimeoutMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reads timeoutAction at each event, so the action settled in the monitor's constructor is
        // the one run.
        if (intent.getAction().equals(".EVENT_ON_TIMEOUT")) {
            monitor.timeoutAction.onTimeout();
        }
    }
}
