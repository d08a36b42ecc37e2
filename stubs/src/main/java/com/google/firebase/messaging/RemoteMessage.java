// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging is not served by a registry).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    /** The message's key/value payload. */
    public Map<String, String> getData() {
        return data;
    }
}
