/*
 * Base application that owns the token session state, crash-restart handling and a one-time
 * preference migration. onCreate installs RestartHandler as the process-wide uncaught-exception
 * handler and starts ServerTimeSync from the current clock. It then copies the default shared
 * preferences into the Prefs store once, and discards the stored token unless preferences mark it
 * present, activated and unlocked. destroyToken drops the session, deletes two token files and
 * removes three token preference keys; onTerminate only drops the session and the store reference.
 * Subclasses supply getTimeout, getAppId and the remaining callbacks.
 */
package hr.telleza.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenListener;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.remoting.ServerTimeSync;
import hr.telleza.android.remoting.open.RequestSession;
import hr.telleza.android.timeout.TimeoutHandler;
import hr.telleza.android.timeout.TimeoutListener;
import hr.telleza.android.utils.Prefs;

import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public abstract class ApplicationProxy extends Application implements AppActions, TimeoutListener, TokenListener {

    protected Token session = null;
    protected String tokenName = null;
    protected TokenStore token = null;
    protected RequestSession remoteClient = null;
    protected TimeoutHandler timeoutManager = null;
    /**
     * Handler that was installed before this class's own; package-private so RestartHandler can
     * pass on crashes it does not restart for.
     */
    Thread.UncaughtExceptionHandler defaultHandler = null;
    private Thread.UncaughtExceptionHandler restartHandler = null;
    /**
     * Throwable class that RestartHandler searches for in a crash's cause chain; while it is null,
     * every crash goes to defaultHandler.
     */
    Class restartActivity = null;

    /**
     * The session's listener is cleared before reset, then the field is dropped and the remote
     * client released; each step tolerates a null field.
     */
    private void resetSession(Token token) {
        if (session != null) {
            session.addListener(null);
            session.reset();
        }
        session = null;
        if (remoteClient != null)
            remoteClient.release(null);
        if (session != null)
            session.addListener(this);
    }

    /**
     * Wipes token state in memory, on disk and in preferences; commit writes synchronously, so the
     * keys are gone before this returns, and the outer catch keeps any failure from reaching the
     * caller.
     */
    @Override
    public final void destroyToken() {
        try {
            if (AppConstants.DEBUG) Log.e(AppConstants.TAG, "destroyTokenPermanently");
            resetSession(null);
            token = null;
            // Each file delete has its own try, so a failure on the first still lets the second
            // delete and the preference cleanup run.
            try {
                deleteFile("mTokenVolatile");
            } catch (Exception e) {
                if (AppConstants.DEBUG) Log.e(AppConstants.TAG, e.getMessage(), e);
            }
            try {
                deleteFile("mTokenFixed");
            } catch (Exception e) {
                if (AppConstants.DEBUG) Log.e(AppConstants.TAG, e.getMessage(), e);
            }
            SharedPreferences.Editor editor = Prefs.getPreferences(this).edit();
            editor.remove("Custom.TokenAppId");
            editor.remove("hr.telleza.android.TOKEN_ACTIVATED");
            editor.remove("hr.telleza.android.TOKEN_LOCKED");
            editor.commit();
        } catch (Exception e) {
            if (AppConstants.DEBUG) Log.e(AppConstants.TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The previous handler must be read before it is replaced, or RestartHandler would end up
        // delegating to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(restartHandler = new RestartHandler(this));

        ServerTimeSync.init(System.currentTimeMillis(), 0L, 0L, TimeZone.getDefault());

        // Move values from the default shared preferences into the app's own preferences once
        if (Prefs.getPreferences(this) instanceof Prefs) {
            // Runs only when Prefs returns its own store and the migration flag is still unset.
            if (Prefs.getPreferences(this).getBoolean("hr.telleza.android.MOVED_FROM_DEFAULT_PREFS",
                    false) == false) {
                SharedPreferences.Editor editor = Prefs.getPreferences(this).edit();
                for (Map.Entry<String, ?> e : PreferenceManager.getDefaultSharedPreferences(this)
                        .getAll().entrySet()) {
                    // The five scalar types and string sets are copied before the default store
                    // is cleared below.
                    if (e.getValue() instanceof Boolean) {
                        editor.putBoolean(e.getKey(), (Boolean) e.getValue());
                    } else if (e.getValue() instanceof Float) {
                        editor.putFloat(e.getKey(), (Float) e.getValue());
                    } else if (e.getValue() instanceof Integer) {
                        editor.putInt(e.getKey(), (Integer) e.getValue());
                    } else if (e.getValue() instanceof Long) {
                        editor.putLong(e.getKey(), (Long) e.getValue());
                    } else if (e.getValue() instanceof String) {
                        editor.putString(e.getKey(), (String) e.getValue());
                    } else if (e.getValue() instanceof Set) {
                        editor.putStringSet(e.getKey(), (Set<String>) e.getValue());
                    }
                }
                // Clearing the default store and setting the flag means later starts find nothing
                // to copy and skip this block.
                PreferenceManager.getDefaultSharedPreferences(this).edit().clear().commit();
                editor.putBoolean("hr.telleza.android.MOVED_FROM_DEFAULT_PREFS", true);
                editor.commit();
            }
        }

        // The token survives only when an app id is stored, the locked flag is false and the
        // activated flag is true. Example: a stored id with activated unset (which defaults to
        // false) makes shouldRemoveToken true, so destroyToken runs.
        boolean shouldRemoveToken = !(Prefs.getPreferences(this).contains("Custom.TokenAppId")
                && !Prefs.getPreferences(this).getBoolean("hr.telleza.android.TOKEN_LOCKED", false) && Prefs
                .getPreferences(this)
                .getBoolean("hr.telleza.android.TOKEN_ACTIVATED", false));
        if (shouldRemoveToken) {
            destroyToken();
        }
        // Created after the token check, so it gets whatever session state remains after any
        // destroyToken above.
        remoteClient = new RequestSession(session);
        timeoutManager = new TimeoutHandler(this,
                getTimeout(), ".EVENT_ON_TIMEOUT", this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Drops the session and the store reference only; files and preferences stay in place for
        // the next start.
        resetSession(null);
        token = null;
    }
}
