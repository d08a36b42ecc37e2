/*
 * Fixed app-wide values: switches that gate debug logging, the log tag, the package prefix for
 * action strings, a retry limit, version code and fallback language.
 */
package hr.telleza.android;

public final class AppConstants {

    public static final boolean DEBUG = false;
    public static final boolean VERBOSE_LOG = false;
    public static final boolean TRACE_LOG = false;

    public static final String TAG = "APP";

    public static final String PACKAGE_NAME = "com.example.app";

    public static final int MAX_RETRIES = 5;
    public static final int VERSION_CODE = 1;

    public static final String DEFAULT_LANGUAGE = "en";
}
