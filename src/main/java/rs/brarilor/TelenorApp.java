/*
 * Application object that lives for the whole process and holds the state shared by its screens:
 * the chosen UI language, the current token session, a lazily built token store and reader, and
 * the request runner. openStore builds the base URL from string resources and the demo flag, gets
 * an HttpStreamProxy connection from create, and pairs it with the runner from openRunner. The
 * cached runner is dropped whenever the session changes, times out or the user logs out, so the
 * next request builds a new one. onCreate must run before resetTimeout and before openRunner in
 * demo mode, since both use fields it sets. run derives PIN-based keys and records which
 * derivation method sealed the data.
 */
package rs.brarilor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import hr.telleza.android.security.PinCallback;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.PinUtils;
import hr.telleza.android.pinderivation.PinDerivation;
import hr.telleza.android.pinderivation.ImeiPinDerivation;
import hr.telleza.android.pinderivation.ContextPinDerivation;
import hr.telleza.android.pinderivation.RsaKeyStorePinDerivation;
import hr.telleza.android.pinderivation.FingerprintException;
import hr.telleza.android.timeout.TimeoutHandler;
import hr.telleza.android.timeout.TimeoutListener;
import hr.telleza.android.token2.TokenListener;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.token2.TokenReaderImpl;
import hr.telleza.android.token2.TokenSession;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.tokenstore.FileTokenStore;
import hr.telleza.android.tokenclient.TokenJsonClient;
import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.PlatformInfoProvider;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.impl.DummyDevice;
import hr.telleza.android.token.impl.OtpSessionCreator;
import hr.telleza.android.token.impl.OtpSessionFactory;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.LocaleContextWrapper;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.session.NullSessionStore;
import hr.telleza.android.jimba.telenor.validation.DefaultRequestListener;
import hr.telleza.android.jimba.telenor.validation.SessionRetryHandler;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.FallbackChain;
import hr.telleza.android.stub.ProgressDialogProvider;
import hr.telleza.android.stub.ClientProvider;
import hr.telleza.android.stub.ClientTask;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.installationinfo.InstallationInfoCollector;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.Prefs;
import hr.fenlevik.mobile.smap.error.ConnectionFactory;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.transport.http.HttpStreamProxy;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;
import hr.fenlevik.mobile.smap.services.extended.client.android.TelenorExtendedJsonRpcClient;
import hr.fenlevik.mobile.smap.services.mcash.client.android.McashService;
import hr.fenlevik.mobile.smap.services.mcash.client.android.McashServiceImpl;
import hr.fenlevik.mobile.smap.services.msgs.client.android.UserPropsCallback;
import hr.fenlevik.mobile.smap.services.msgs.client.android.UserPropsClient;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorServiceClient;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.piwik.sdk.PiwikApplication;

public class TelenorApp extends PiwikApplication implements TimeoutListener,
        PinCallback, TokenListener, TokenSession, PlatformInfoProvider,
        ProgressDialogProvider, ClientProvider, ConnectionFactory {

    /**
     * Set once at the end of onCreate and read through getInstallationInfo; null until then.
     */
    private static String installationInfo;
    private static final Integer defaultMode = 2;

    /**
     * Runner that openRunner returns in demo mode; null until onCreate creates it.
     */
    private AuthProtocolHandler teledefaultProvider;
    private PinUtils pinManager;
    private TimeoutHandler timeoutWatcher;
    private String downloadId;
    /**
     * Built on first use by its getter; the demo flag is read only then, so switching demo mode
     * later keeps the earlier choice.
     */
    private TokenReader secondaryService;
    private TokenStore requestService;
    /**
     * Replaced by setCurrentSession and set to null by onTimeout; clear saves this value.
     */
    private Token currentSession;
    /**
     * SessionRetryHandler reused across non-demo requests; setting it to null makes the next
     * openRunner call build a fresh one.
     */
    private AuthProtocolHandler cachedProvider;
    /** The account opening in progress, or null. */
    private RegistrationData accountOpening;

    /**
     * Static so every instance and onConfigurationChanged see the last language chosen; stays null
     * until applyLocale gets a non-null language.
     */
    private static Locale currentLocale = null;



    /**
     * Reads the stored locale from ResourceDefaults and passes it with the given context to
     * LocaleContextWrapper.
     */
    public static void initCore(Context context) {
        String locale = ResourceDefaults.getLocale();
        LocaleContextWrapper.wrapWithLocale(context, locale);
    }

    /**
     * A null language is ignored. The comparison ignores case, so "EN" after "en" changes nothing;
     * otherwise ResourceDefaults and the app's resources both switch to the new language.
     */
    private void applyLocale(String lang) {
        if (lang == null) return;
        Configuration config = new Configuration();
        if (currentLocale == null || !lang.equalsIgnoreCase(currentLocale.getLanguage())) {
            currentLocale = new Locale(lang);
            ResourceDefaults.setLocale(lang);
            // From Android N the locale is set with setLocale; older releases assign the public
            // locale field directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(currentLocale);
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            } else {
                config.locale = currentLocale;
                Resources res = getResources();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
    }

    public static String getInstallationInfo(){
        return installationInfo;
    }


    /**
     * Creates the progress dialog for the given context.
     *
     * @param context context the dialog is shown in
     * @return progress dialog
     */
    @Override
    public final ProgressDialog createProgressDialog(Context context) {
        // Uses the AppCompat dialog theme and replaces the default spinner with the app's progress
        // drawable.
        final ProgressDialog dialog = new ProgressDialog(context, R.style.Theme_AppCompat_Dialog);
        dialog.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.progress));
        return dialog;
    }

    /**
     * @param pClass   Needed stub class.
     * @param taskName Name of the task the stub is requested for.
     * @return Stub, or {@code null} if stub couldn't be given.
     */
    @Override
    public final KeyValueStore openStore(Class pClass, final String taskName) {
        // The service class picks the client and its URL path. Example: not in demo,
        // TelenorClientService, task "login" gives service_url + service_path + "Telenor/login";
        // in demo mode the segment is "TelenorDemo". If no branch matches, arg stays null and null
        // is returned.
        Object arg = null;
        boolean demo = AppPreferences.isInDemo(this);
        String baseurl = getString(R.string.service_url) + getString(R.string.service_path) + (demo ? "TelenorDemo" : "Telenor");
		if (TelenorClientService.class.isAssignableFrom(pClass))
			arg = new TelenorServiceClient(TelenorApp.this, create(getApplicationContext(), baseurl + "/" + taskName, null, taskName), (AuthProtocolHandler) openRunner(taskName));
        else if (ExtendedService.class.isAssignableFrom(pClass)) {
            // Extended services use their own path segment, with a separate demo variant.
            baseurl = getString(R.string.service_url) + getString(R.string.service_path) + (demo ? "TelenorDemoExtended" : "TelenorExtended");
            arg = new TelenorExtendedJsonRpcClient(TelenorApp.this, create(getApplicationContext(), baseurl + "/" + taskName, null, taskName), (AuthProtocolHandler) openRunner(taskName));
        } else if (TokenChannel.class.isAssignableFrom(pClass)) {
            // In demo mode the channel is a DummyDevice; otherwise a JSON client is built from the
            // domain, token id and public key resources, with this application passed for two of
            // its constructor arguments.
            arg = demo ? new DummyDevice() : new TokenJsonClient(getString(R.string.service_url), getString(R.string.service_path), getString(R.string.domain), getString(R.string.tokenId), getString(R.string.tokenPublicKey), "1000000", this, this);
        } else if (UserPropsCallback.class.isAssignableFrom(pClass)) {
            // Demo mode swaps the message client for a NullSessionStore.
            arg = demo ? new NullSessionStore() : new UserPropsClient(TelenorApp.this, create(getApplicationContext(), getString(R.string.service_url) + getString(R.string.service_path) + "Msgs/" + taskName, null, taskName), (AuthProtocolHandler) openRunner(taskName));
        } else if (McashService.class.isAssignableFrom(pClass)) {
            // The mCash client has no demo variant; it is built the same way in both modes.
            arg = new McashServiceImpl (TelenorApp.this, create(getApplicationContext(), getString(R.string.service_url) + getString(R.string.service_path) + "mCash/" + taskName, null, taskName), (AuthProtocolHandler) openRunner(taskName));
        }

        // pClass.cast throws ClassCastException if arg is not an instance of the requested class;
        // a null arg passes through.
        return (KeyValueStore) pClass.cast(arg);
    }

    /**
     * @param taskName Name of the task want to do a request.
     * @return Runner for executing tasks
     */
    @Override
    public final ClientTask openRunner(String taskName) {

        // Demo mode shares the single provider from onCreate; otherwise one SessionRetryHandler is
        // created lazily and kept until a session change, timeout or logout clears it.
        if (AppPreferences.isInDemo(this))
            return teledefaultProvider;
        else {
            if (cachedProvider == null) {
                cachedProvider = new SessionRetryHandler(this);
            }
            return cachedProvider;
        }
    }

    @Override
    public final RpcConnection create(Context context, String serviceUrl, List list, String s) {
        // Every connection is an HttpStreamProxy bound to this application and the given URL.
        return new HttpStreamProxy(TelenorApp.this, serviceUrl);
    }

    @Override
    public final String getLang() {
        // Returns the saved "lang" preference, or "en" when none is saved, for example right after
        // logout clears preferences.
        return Prefs.getPreferences(this).getString(
                "lang", "en");
    }

    @Override
    public final void onTokenChanged(Token session) {
        // Each change reported by the registered token is persisted through clear.
        clear();
    }


    @Override
    public final byte[] run(PinAction action, ByteSerializable data, String salt, int method) {
        boolean isUnlockMode = (action == PinAction.UNLOCK);
        PinDerivation pinDerivation;
        if (isUnlockMode) {
            // For unlock preserve method that was used to obtain the key for the data
            if (AppPreferences.getPinDerivationMethod(this) == 2)
                pinDerivation = new RsaKeyStorePinDerivation(this);
            else if (AppPreferences.getPinDerivationMethod(this) == 4)
                pinDerivation = new ContextPinDerivation(this);
            else pinDerivation = new ImeiPinDerivation(this);
        } else {
            // For seal/lock use fixed method
            pinDerivation = new FallbackChain(new RsaKeyStorePinDerivation(this), new ContextPinDerivation(this));
        }
        byte[] result = null;
        try {
            result = pinDerivation.derive(action, data, salt, method);
            // After a successful non-unlock derivation, the id of the method the chain actually
            // used is saved under "pinDerivationMethod"; commit writes it synchronously.
            if (!isUnlockMode) {
                int methodId = pinDerivation.methodId();
                Prefs.getPreferences(this).edit().putInt("pinDerivationMethod", methodId).commit();
            }
        } catch (FingerprintException exc) {
        }
        return result;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the application has its base context before MultiDex.install is
        // called below.
        super.attachBaseContext(base);
        // Enable multidex for the app.
        MultiDex.install(this);
    }

    public final void setCurrentSession(Token token) {
        // A different previous token has this listener removed and is reset; passing the same
        // token again leaves it untouched.
        if (currentSession != null && currentSession != token) {
            currentSession.addListener((TokenListener) null);
            currentSession.reset();
        }
        currentSession = token;
        // Cleared on every call, including a repeat of the same token, so the next openRunner
        // builds a new handler.
        cachedProvider = null;
        if (currentSession != null) {
            // Registering this makes later changes to the token call onTokenChanged, which saves
            // it.
            token.addListener(this);
        }

    }

    public final void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
        // Kept in the field for quick reads and persisted so getName can restore it after a
        // restart.
        Prefs.getPreferences(this).edit().putString("downloadId", downloadId).commit();
    }

    public final void setLanguage(final String lang) {
        // Saved before being applied so the next onCreate reads it back through getLang.
        Prefs.getPreferences(this).edit().putString("lang", lang).commit();
        applyLocale(lang);
    }

    @Override
    public final Token getToken() {
        return currentSession;
    }

    @Override
    public final void clear() {

        try {
            // Saves the current session under id 0, the same id logout deletes; an IOException is
            // dropped and the method returns normally.
            getRequestService().saveToken(currentSession, 0, false);
        } catch (IOException e) {
        }
    }

    @Override
    public final String getName() {
        // Lazily reloads the saved id; returns null if setDownloadId was never called or logout
        // has cleared preferences.
        if (downloadId == null) {
            downloadId = Prefs.getPreferences(this).getString("downloadId", null);
        }
        return downloadId;
    }

    @Override
    public final String getVersion() {
        return "4.09.06";
    }

    @Override
    public final String getPlatformInfo() {
        return "android";
    }

    @Override
    public final String getBranchInfo() {
        return "android";
    }

    @Override
    public final String getPlatform() {
        return "android";
    }

    public final String getAppName() {
        return getString(R.string.app_name);
    }

    public final Integer getDefaultMode() {
        return defaultMode;
    }

    /**
     * Demo mode uses OtpSessionCreator in place of the file-backed store; both are kept for the
     * rest of the process.
     */
    public final TokenStore getRequestService() {
        if (requestService == null) {
            requestService = AppPreferences.isInDemo(this) ? new OtpSessionCreator() : new FileTokenStore(this);
        }
        return requestService;
    }

    public final TokenReader getSecondaryService() {
        if (secondaryService == null) {
            // Same lazy pattern: OtpSessionFactory in demo mode, TokenReaderImpl otherwise.
            secondaryService = AppPreferences.isInDemo(this) ? new OtpSessionFactory() : new TokenReaderImpl();
        }
        return secondaryService;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the language last set by applyLocale after a system configuration change; if
        // none was set, the system configuration is left as it is.
        if ( currentLocale != null ) {
            Configuration config = new Configuration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(currentLocale);
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            } else {
                config.locale = currentLocale;
                Resources res = getResources();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }

        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The saved language is applied first, before any other setup.
        applyLocale(TelenorUtils.getTelenorApp(this).getLang());

        pinManager = new PinUtils(this);

        // 180 * 1000 ms is three minutes; this object is the listener, so expiry calls onTimeout.
        timeoutWatcher = new TimeoutHandler(this,
                180L * 1000L,//3min
                ".EVENT_ON_TIMEOUT",
                this);
        // Must exist before any demo-mode request, because openRunner returns it without checking
        // for null.
        teledefaultProvider = new DefaultRequestListener(this);
        UserSession.createSession();
        PiwikTracker.initialize();

        // Built once with fixed arguments and stored in the static field that getInstallationInfo
        // returns.
        installationInfo = new InstallationInfoCollector(this, "1000500", "d94b6b63ce56fc4a4994fa9089079ad706644adc91a31fc86ecfbf98ad7b371d95f0642ea38a9ce03acbe8c7a3fa94be7d5080d0c855458d21d5a26dffca1a36ad88ffa81622c30117c32145df727652c82088e74b8eeeb4e77d54cecb604efaf7a3dc293f211bcd3b33e389b5d09d158cd89989bb000b404c1818224c304f5258d6cd3dc985e4843b0644a06ac84260a0c1d63d2687e67df913240ca3c8cb10f08d3e3dc81bbd2c61b582adb5498e4cf9c1300b41df162fcff89416b8d23b3364c7603573df23d107b9b271db577e2ef3b058916f54d5dee3ad2317722908da0d2faa878476fb82967ee212ada4f410ec75422a6a06b83c7e4a7590471d2d44","10001").buildEncryptedInfo();
    }

    public final void logout() {
        // Does nothing in demo mode. Otherwise it wipes the whole Prefs store, including "lang"
        // and "downloadId", deletes the token saved under id 0, and drops the cached runner and
        // download id; currentSession itself is left set.
        if (!AppPreferences.isInDemo(this)) {
            Prefs.getPreferences(this).edit().clear().commit();
            getRequestService().deleteToken(0);
            cachedProvider = null;
            downloadId = null;
        }
    }

    public final void resetTimeout() {
        // Restarts the three-minute countdown; it needs onCreate to have created timeoutWatcher.
        timeoutWatcher.reset();
    }

    @Override
    public final void onTimeout() {
        // On expiry the token is reset and dropped along with the cached runner, so later requests
        // need a new session.
        if (currentSession != null) {
            currentSession.reset();
        }
        currentSession = null;
        cachedProvider = null;
    }

    public final RegistrationData getAccountOpening() {
        return accountOpening;
    }

    public final void setAccountOpening(RegistrationData accountOpening) {
        this.accountOpening = accountOpening;
    }
}
