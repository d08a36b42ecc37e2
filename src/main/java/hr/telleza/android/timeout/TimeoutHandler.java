package hr.telleza.android.timeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import hr.telleza.android.AppConstants;

/**
 * A timer object which takes a timeout length as well as into account Screen Off/On events in order to perform
 * accurately on a decreased interval.
 * <p/>
 * Broadcasts the given action once the timeout is reached.
 */
public final class TimeoutHandler {

    private final Context appContext;

    private boolean fired;

    private TimeoutListener listener = null;

    private Handler handler = null;

    private BroadcastReceiver screenReceiver = null;

    long timeoutMs;

    long lastActivityTime;

    /**
     * Set when the screen turns off. When the screen turns on again the timer
     * checks whether the timeout elapsed in the meantime.
     */
    boolean screenOff = false;

    private String action;

    public TimeoutHandler(Context context, long lengthMs, String action, TimeoutListener listener) {
        fired = false;
        // The application context keeps the screen receiver from holding on to a single activity.
        appContext = context.getApplicationContext();
        timeoutMs = lengthMs;
        this.action = action;
        this.listener = listener;
        // Set here so the screen-on check has a start time before reset() is first called. No
        // timeout is scheduled until reset() runs.
        lastActivityTime = SystemClock.elapsedRealtime();
        // A Handler built without a Looper binds to the constructing thread's Looper, so that
        // thread needs one.
        handler = new TimeoutMessageHandler(this);
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        appContext.registerReceiver(screenReceiver, intentFilter);
    }

    protected final synchronized void fire() {
        // Prevents a second firing from either the delayed message or the screen-on check until
        // reset() clears the flag.
        if (fired) {
            return;
        }
        fired = true;

        if (AppConstants.DEBUG) {
            Log.d("TimeoutHandler", "Timeout reached (" + timeoutMs + "ms). Running action '" + action + "'.");
        }

        Intent intent = new Intent(action);

        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

        if (listener != null) {
            listener.onTimeout();
        }
    }

    /**
     * Resets the timer and schedules the timeout after {@link #timeoutMs} milliseconds
     */
    public final void reset() {
        synchronized (this) {
            fired = false;
        }
        lastActivityTime = SystemClock.elapsedRealtime();
        // Removing the pending message first keeps only one timeout scheduled.
        handler.removeMessages(0x3039);
        handler.sendEmptyMessageDelayed(0x3039, timeoutMs);
    }
}
