// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid is not served by a registry).
// A token is made from random bytes, as there is no Firebase server to issue one: at the start of the app's
// process (FirebaseInitProvider) and again when the instance id is deleted. As Firebase does, each new token
// is handed to the app: its service for com.google.firebase.INSTANCE_ID_EVENT is started (onTokenRefresh).
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.security.SecureRandom;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /** The app's context, from FirebaseInitProvider; null when Firebase was not started with the process. */
    private final Context context;

    private String token;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        newToken();
    }

    /** Firebase's start with the app's process (FirebaseInitProvider): the install's token is made. */
    public static synchronized void start(Context context) {
        instance = new FirebaseInstanceId(context.getApplicationContext());
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(null);
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    /** The instance id and its token are dropped; a new token is made and handed to the app. */
    public void deleteInstanceId() throws IOException {
        newToken();
    }

    private void newToken() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder(64);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        token = hex.toString();
        if (context != null) {
            context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
        }
    }
}
