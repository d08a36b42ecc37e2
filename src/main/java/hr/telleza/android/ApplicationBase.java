/*
 * Base application that pins the UI language to a stored preference rather than the device locale,
 * and creates the PinUtils and TimeoutHandler helpers. getLang reads the "lang" preference and
 * falls back to DEFAULT_LANGUAGE. onConfigurationChanged applies that locale to a copy of each
 * incoming configuration before the framework and the resources see it. onCreate runs it once for
 * the startup configuration, then builds both helpers with this object as their callback.
 */
package hr.telleza.android;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import hr.telleza.android.token2.TokenSession;
import hr.telleza.android.auth.protocol.PlatformInfoProvider;
import hr.telleza.android.auth.protocol.SessionState;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.security.PinUtils;
import hr.telleza.android.stub.ClientProvider;
import hr.telleza.android.timeout.TimeoutHandler;
import hr.telleza.android.timeout.TimeoutListener;
import hr.telleza.android.utils.Prefs;
import hr.fenlevik.mobile.smap.error.ConnectionFactory;

import java.util.Locale;

public abstract class ApplicationBase extends Application implements PinCallback, TimeoutListener, TokenSession, SessionState,
        PlatformInfoProvider, ClientProvider, ConnectionFactory {

    private PinUtils component;
    private TimeoutHandler eventManager;

    @Override
    public final String getLang() {
        return Prefs.getPreferences(this).getString("lang", AppConstants.DEFAULT_LANGUAGE);
    }

    public abstract long getTimeout();

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        String lang = getLang();
        // Works on a copy, so the configuration object passed in is left unchanged.
        Configuration withFixedLocale = new Configuration(configuration);
        Locale locale = new Locale(lang);
        // setLocale exists from API 17; older releases only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            withFixedLocale.setLocale(locale);
        } else {
            withFixedLocale.locale = locale;
        }
        super.onConfigurationChanged(withFixedLocale);
        // Updating the resources as well means strings loaded after this use the stored language
        // even when the system locale differs.
        Resources res = this.getResources();
        if (res != null) {
            res.updateConfiguration(withFixedLocale, res.getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The stored language is applied before any helper is created.
        onConfigurationChanged(getResources().getConfiguration());
        component = new PinUtils(this);
        // getTimeout is abstract, so the subclass must have its value ready by the time onCreate
        // runs.
        eventManager = new TimeoutHandler(this, getTimeout(),
                ".EVENT_ON_TIMEOUT", this);
    }
}
