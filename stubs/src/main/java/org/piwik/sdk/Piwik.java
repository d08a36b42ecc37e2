/*
 * Stand-in for the Piwik analytics SDK's global switch (org.piwik.sdk, not served by a registry).
 * Plain stand-in: it only remembers whether the user opted out of tracking.
 */
package org.piwik.sdk;

import android.content.Context;

public final class Piwik {

    private static Piwik instance;

    private boolean optOut;

    private Piwik() {
    }

    public static synchronized Piwik getInstance(Context context) {
        if (instance == null) {
            instance = new Piwik();
        }
        return instance;
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean isOptOut() {
        return optOut;
    }
}
