/*
 * Builds a started activity with a screen monitor and an application-level handler with a
 * 60-second timeout, then advances the main looper's clock to check when the handler fires. Two
 * counters record the application listener's and the monitor's callbacks, so the test can see that
 * one timeout reaches both.
 */
package hr.telleza.android.timeout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inactivity ends the session: the handler the Application keeps fires once the timeout passes
 * without user activity, and each activity's monitor hears it; activity resets the timer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeoutHandlerTest {

    private int appTimeouts;
    private int screenTimeouts;

    private TimeoutHandler startWatching() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TimeoutMonitor.start(screen, new TimeoutAction() {
            @Override
            public void onTimeout() {
                screenTimeouts++;
            }
        });
        // 60000 ms gives a 60-second window, which the idle steps below straddle.
        return new TimeoutHandler(RuntimeEnvironment.getApplication(), 60000, ".EVENT_ON_TIMEOUT",
                new TimeoutListener() {
                    @Override
                    public void onTimeout() {
                        appTimeouts++;
                    }
                });
    }

    @Test
    public void firesAfterInactivityAndIsResetByActivity() {
        TimeoutHandler timeout = startWatching();
        timeout.reset();
        // Trace: reset, 59 s, reset, 59 s; 118 s pass in all but never 60 s since a reset, so
        // nothing fires yet.
        idle(59);
        timeout.reset();
        idle(59);
        assertEquals(0, appTimeouts);

        // Two more seconds make 61 since the last reset, past 60, so both listeners fire once.
        idle(2);
        assertEquals(1, appTimeouts);
        assertEquals(1, screenTimeouts);

        // Another 120 s without a reset fires nothing more; after a reset, 61 s fire it again.
        idle(120);
        assertEquals("fires once until reset", 1, appTimeouts);
        timeout.reset();
        idle(61);
        assertEquals(2, appTimeouts);
    }

    private static void idle(int seconds) {
        // idleFor moves the main looper's clock forward and runs the delayed messages that come
        // due, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
