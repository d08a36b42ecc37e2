package hr.telleza.android.jimba.telenor.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.Prefs;

/**
 * Utility class which handles RegId registration from GCM. Saves the RegId and its application
 * version code into shared preferences so it can be retreived if app has also same version code.
 */
public final class GcmRegistration {

    /**
     * Tries to get RegID from preferences if value exists and is valid for current app version.
     */
    public static String getRegId(final Context context) {
        // Default -1 means nothing stored yet and never equals a real version code, so getRegId
        // then returns null.
        final SharedPreferences prefs =
                Prefs.getPreferences(TelenorUtils.getTelenorApp(context));
        final int gcmVer = prefs.getInt("gcmVersion", -1);

        // After an app update the version code differs, so the old regId is ignored and must be
        // fetched again.
        return (gcmVer == getAppVersionCode(context))
                ? prefs.getString("regId", null) : null;
    }

    /**
     * Saves RegId obtained from GCM into preferences together with the app version and sets
     * status to not updated. Does nothing if regId is null.
     */
    public static void saveRegId(final Context context, final String regId) {

        if (regId != null) {
            // The flag is reset to false so a new id counts as not yet updated. commit() writes
            // synchronously.
            Prefs.getPreferences(TelenorUtils.getTelenorApp(context))
                    .edit()
                    .putString("regId", regId)
                    .putInt("gcmVersion", getAppVersionCode(context))
                    .putBoolean("isRegIdUpdated", false)
                    .commit();
        }
    }

    /**
     * Tells if regId is updated
     */
    public static boolean isRegIdUpdated(final Context context) {
        final SharedPreferences prefs =
                Prefs.getPreferences(TelenorUtils.getTelenorApp(context));

        // False when nothing was ever saved.
        return prefs.getBoolean("isRegIdUpdated", false);
    }

    private static int getAppVersionCode(final Context context) {

        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (final PackageManager.NameNotFoundException e) {
            // should never happen
        }
        // 0 when the package lookup fails, so ids saved then are tied to version 0.
        return 0;
    }

}
