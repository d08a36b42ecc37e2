/*
 * Process-wide crash handler installed by ApplicationProxy. It walks the crash's cause chain, and
 * on the first link that is an instance of the proxy's restartActivity class it logs that link,
 * schedules the LOGIN_ACTION activity one second later and exits with status 2. Any other crash,
 * and every crash while restartActivity is null, goes to the handler that was in place before.
 */
package hr.telleza.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class RestartHandler implements Thread.UncaughtExceptionHandler {
    final ApplicationProxy proxy;

    RestartHandler(ApplicationProxy context) {
        proxy = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (proxy.restartActivity != null) {
            Throwable exception = ex;
            while (exception != null) {
                if (proxy.restartActivity.isInstance(exception)) {
                    Log.e(proxy.restartActivity.getSimpleName(), exception.getMessage(), exception);
                    Intent intent = new Intent(AppActions.LOGIN_ACTION);
                    AlarmManager alarmManager = (AlarmManager) proxy.getSystemService(Context.ALARM_SERVICE);
                    // The alarm is held by the system, so the login activity opens after
                    // System.exit below has ended the process.
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(proxy.getBaseContext(), 0, intent, 0));
                    System.exit(2);
                    return;
                }
                exception = exception.getCause();
            }
        }
        proxy.defaultHandler.uncaughtException(thread, ex);
    }
}
