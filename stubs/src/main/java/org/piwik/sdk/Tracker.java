/*
 * Stand-in for the Piwik analytics SDK's tracker (org.piwik.sdk, not served by a registry).
 * Plain stand-in: custom variables, screen views and events are kept in memory; nothing is sent.
 */
package org.piwik.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

    private final Map<Integer, String[]> customVariables = new HashMap<>();
    private final List<String> tracked = new ArrayList<>();
    private int dispatchInterval;
    private int session;
    private boolean enabled = true;

    public Tracker setDispatchInterval(int seconds) {
        dispatchInterval = seconds;
        return this;
    }

    public Tracker startNewSession() {
        session++;
        return this;
    }

    /** Sets custom variable (dimension) index to name = value for the hits that follow. */
    public Tracker setCustomVariable(int index, String name, String value) {
        customVariables.put(index, new String[] {name, value});
        return this;
    }

    public Tracker setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void trackScreenView(Activity activity) {
        record("screen " + activity.getClass().getSimpleName());
    }

    public void trackEvent(String category, String action) {
        record("event " + category + "/" + action);
    }

    /** The hits recorded so far, oldest first. */
    public List<String> getTracked() {
        return tracked;
    }

    private void record(String hit) {
        if (enabled) {
            tracked.add(hit);
        }
    }
}
