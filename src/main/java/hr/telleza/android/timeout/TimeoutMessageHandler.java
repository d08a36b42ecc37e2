/*
 * Calls fire() under the timer's lock for each delivered message, which reset() schedules after
 * timeoutMs.
 */
package hr.telleza.android.timeout;

import android.os.Handler;
import android.os.Message;

final class TimeoutMessageHandler extends Handler {

    final TimeoutHandler timer;

    TimeoutMessageHandler(TimeoutHandler timer) {
        this.timer = timer;
    }

    @Override
    public final void handleMessage(Message msg) {
        synchronized (timer) {
            timer.fire();
        }
    }
}
