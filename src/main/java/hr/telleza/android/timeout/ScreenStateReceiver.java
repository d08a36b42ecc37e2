/*
 * Records screen-off on the shared TimeoutHandler and, at the next screen-on, fires its timeout if
 * the deadline passed while the screen was off.
 */
package hr.telleza.android.timeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Receives backlight on and off events and fires the timeout if it elapsed while the screen was off
 */
final class ScreenStateReceiver extends BroadcastReceiver {

    final TimeoutHandler timer;

    ScreenStateReceiver(TimeoutHandler timer) {
        this.timer = timer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Takes the timer's lock, the one fire() also holds, so the flag update and deadline check
        // don't interleave with a firing.
        synchronized (timer) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                timer.screenOff = true;
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())
                    && timer.screenOff) {
                timer.screenOff = false;
                // Fires only past lastActivityTime + timeoutMs: with 1000 and 5000, screen-on at
                // 6001 fires, at 6000 not; -1 skips it.
                if (timer.lastActivityTime != -1
                        && SystemClock.elapsedRealtime() > timer.lastActivityTime + timer.timeoutMs) {
                    timer.fire();
                }
            }
        }
    }
}
