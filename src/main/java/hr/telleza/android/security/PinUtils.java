/*
 * Deprecated class that only stores a Context and an iteration count, initially 1000.
 */
package hr.telleza.android.security;

import android.content.Context;

@Deprecated
public final class PinUtils {

    private Context context;
    private static String TAG = "PIN_UTILS";

    private int iterations = 1000;

    public PinUtils(Context context) {
        this.context = context;

    }

}
