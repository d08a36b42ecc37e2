package hr.telleza.android.remoting;

import android.util.Log;

import java.util.TimeZone;

import hr.telleza.android.AppConstants;

/**
 * ServerTimeSync offset helper. The instance keeps the difference between
 * device time and the time returned by the server.
 */
public final class ServerTimeSync
{

    /**
     * Stays null until init receives a positive server time.
     */
    private static ServerTimeSync instance;

    /**
     * Difference between the server time and the device time.
     */
    private long offset = 0;

    /**
     * Server time zone raw offset in ms.
     */
    private long rawOffset = 0;

    /**
     * Server time zone.
     */
    private TimeZone timeZone;

    private ServerTimeSync(long currentTimeMillis, long rawOffset,
        long dstSavings, TimeZone timeZone)
    {
        // The difference between the server time and the system time of the device.
        this.offset = currentTimeMillis - System.currentTimeMillis();

        // dstSavings is accepted but not stored.
        this.rawOffset = rawOffset;
        this.timeZone = timeZone;
    }

    /**
     * Initializes the server time offset; ignored when the server time is
     * missing or not positive.
     *
     * @param currentTimeMillis - server time to create offset
     * @param rawOffset - server time zone raw offset in ms
     * @param dstSavings - not used
     * @param timeZone - server time zone
     */
    public static void init(
        final Long currentTimeMillis,
        final Long rawOffset,
        final Long dstSavings,
        final TimeZone timeZone)
    {
        // Logs only in debug builds.
        if (AppConstants.DEBUG) {
            Log.d("COMMON_UTILS",
                "ServerTime.init(" + currentTimeMillis + ", " + rawOffset + ", "
                    + dstSavings + ");");
        }

        // A null or non-positive server time keeps the previous instance. Otherwise a new instance
        // replaces it, and a null rawOffset or dstSavings becomes 0.
        if (currentTimeMillis != null && currentTimeMillis > 0) {
            ServerTimeSync.instance = new ServerTimeSync(
                currentTimeMillis, rawOffset != null ? rawOffset.longValue()
                    : 0, dstSavings != null ? dstSavings.longValue() : 0,
                timeZone);
        }
    }
}
