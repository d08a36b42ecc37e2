/*
 * Reads and writes the app's per-user settings and session values as named keys in the shared
 * preferences that Prefs.getPreferences returns. Each setter opens an editor, puts one key and
 * calls commit, which writes synchronously before returning. Each getter supplies its own default
 * for a key that was never stored. The demo flag, stored under its own key, overrides the customer
 * id. The dashboard widget order is kept as one delimited string, so the setter and getter must
 * encode and decode it the same way.
 */
package hr.telleza.android.jimba.telenor;

import android.content.ContextWrapper;
import android.text.TextUtils;

import hr.telleza.android.jimba.telenor.dashboard.widgets.DashboardWidgetType;
import hr.telleza.android.utils.Prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppPreferences {

    /**
     * In demo mode this returns a fixed id, whatever is stored; otherwise it returns the stored
     * id, or null when none was saved.
     */
    public static String getCustomerId(ContextWrapper contextWrapper) {
        if (isInDemo(contextWrapper)) {
            return "1234567890";
        } else {
            return Prefs.getPreferences(contextWrapper).getString("customerId", null);
        }
    }

    public static void setCurrentActiveTime(ContextWrapper contextWrapper, long time) {
        Prefs.getPreferences(contextWrapper).edit().putLong("currentActiveTime", time).commit();
    }

    public static void setCustomerId(ContextWrapper contextWrapper, String customerId) {
        Prefs.getPreferences(contextWrapper).edit().putString("customerId", customerId).commit();
    }

    public static void setGeolocation(ContextWrapper contextWrapper, boolean enabled) {
        Prefs.getPreferences(contextWrapper).edit().putBoolean("geolocation", enabled).commit();
    }

    /**
     * Writes each constant's name followed by a semicolon, so types X and Y become "X;Y;" and an
     * empty list becomes an empty string; every element must be a DashboardWidgetType or the cast
     * throws ClassCastException.
     */
    public static void setWidgetsOrder(List list, ContextWrapper contextWrapper) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            sb.append(((DashboardWidgetType) it.next()).name());
            sb.append(";");
        }
        Prefs.getPreferences(contextWrapper).edit().putString("widgetsOrder", sb.toString()).commit();
    }

    /**
     * Returns an empty string rather than null when no token was stored.
     */
    public static String getUserToken(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getString("userToken", "");
    }

    public static void setUserToken(ContextWrapper contextWrapper, String userToken) {
        Prefs.getPreferences(contextWrapper).edit().putString("userToken", userToken).commit();
    }

    public static void setInDemo(ContextWrapper contextWrapper, boolean inDemo) {
        Prefs.getPreferences(contextWrapper).edit().putBoolean("isInDemo", inDemo).commit();
    }

    /**
     * Maps a missing name to an empty string, so callers never get null.
     */
    public static String getUserName(ContextWrapper contextWrapper) {
        String string = Prefs.getPreferences(contextWrapper).getString("userName", null);
        return string != null ? string : "";
    }

    public static void setUserName(ContextWrapper contextWrapper, String userName) {
        Prefs.getPreferences(contextWrapper).edit().putString("userName", userName).commit();
    }

    public static void setMigrationDone(ContextWrapper contextWrapper, boolean done) {
        Prefs.getPreferences(contextWrapper).edit().putBoolean("isMigrationDone", done).commit();
    }

    /**
     * Like getUserName, a missing phone comes back as an empty string.
     */
    public static String getPhone(ContextWrapper contextWrapper) {
        String string = Prefs.getPreferences(contextWrapper).getString("phone", null);
        return string != null ? string : "";
    }

    public static void setPhone(ContextWrapper contextWrapper, String phone) {
        Prefs.getPreferences(contextWrapper).edit().putString("phone", phone).commit();
    }

    /**
     * Returns null when no e-mail was ever stored, unlike getUserName and getPhone, which return
     * an empty string.
     */
    public static String getEmail(ContextWrapper contextWrapper) {
        String string = Prefs.getPreferences(contextWrapper).getString("email", null);
        // the placeholder address and an empty value both count as "no e-mail"
        if (string != null && (string.equalsIgnoreCase("dummy@vendor.example") || string.length() == 0)) {
            return "";
        }
        return string;
    }

    public static void setEmail(ContextWrapper contextWrapper, String email) {
        Prefs.getPreferences(contextWrapper).edit().putString("email", email).commit();
    }

    public static void setDeviceId(ContextWrapper contextWrapper, String deviceId) {
        Prefs.getPreferences(contextWrapper).edit().putString("deviceId", deviceId).commit();
    }

    public static boolean isGeolocation(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("geolocation", false);
    }

    /**
     * Reverses setWidgetsOrder: "X;Y;" splits into X and Y, because split drops the trailing empty
     * piece and any other empty piece is skipped, and the list keeps the stored order. Returns
     * null when nothing was stored and an empty list for an empty string. A stored name that
     * matches no current DashboardWidgetType makes valueOf throw IllegalArgumentException.
     */
    public static List getWidgetsOrder(ContextWrapper contextWrapper) {
        String string = Prefs.getPreferences(contextWrapper).getString("widgetsOrder", null);
        if (string == null) {
            return null;
        }
        String[] split = string.split(";");
        ArrayList arrayList = new ArrayList(split.length);
        for (String str : split) {
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(DashboardWidgetType.valueOf(str));
            }
        }
        return arrayList;
    }

    /**
     * When nothing was stored, the default is the current time, so a first read reports now rather
     * than zero.
     */
    public static long getLastLogin(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getLong("lastLogin", System.currentTimeMillis());
    }

    /**
     * Uses the same default as getLastLogin: the current time when nothing was stored.
     */
    public static long getLastActiveTime(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getLong("lastActiveTime", System.currentTimeMillis());
    }

    public static String getDeviceId(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getString("deviceId", null);
    }

    /**
     * getCustomerId reads this on every call, so switching demo mode takes effect at once.
     */
    public static boolean isInDemo(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("isInDemo", false);
    }

    public static boolean isUsesPattern(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("usesPattern", false);
    }

    /**
     * Returns -1 when no method was stored.
     */
    public static int getPinDerivationMethod(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getInt("pinDerivationMethod", -1);
    }

    public static boolean isMigrationDone(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("isMigrationDone", false);
    }

    public static String getFirebaseToken(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getString("firebaseToken", "");
    }

    /** Stored setting: the card limit was already decreased; false when never stored. */
    public static boolean isLimitDecreased(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("limitDecreased", false);
    }

    /** Stored setting: transfers ask for the stronger confirmation; false when never stored. */
    public static boolean isHighValueMode(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("highValueMode", false);
    }

    /** Stored setting: card transactions show the billing amount; false when never stored. */
    public static boolean showBillingAmount(ContextWrapper contextWrapper) {
        return Prefs.getPreferences(contextWrapper).getBoolean("showBillingAmount", false);
    }
}
