/*
 * Stand-in for the Piwik analytics SDK's application base class (org.piwik.sdk, not served by a
 * registry). Plain stand-in: it hands out one in-memory Tracker and sends nothing anywhere.
 */
package org.piwik.sdk;

import android.app.Application;

public class PiwikApplication extends Application {

    private Tracker tracker;

    /** The application's tracker, created on first use. */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
