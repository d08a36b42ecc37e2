/*
 * Starts a one-off background initialization. start takes the activity's application as a
 * TelenorApp, reads its token, and stores the token, the given serializer and the listener in
 * package-visible fields. It then launches an InitTask, which reads those same fields, so every
 * field must be assigned before execute.
 */
package hr.telleza.android.jimba.telenor.util;

import android.app.Activity;

import hr.telleza.android.token2.Token;
import hr.telleza.android.utils.ByteSerializable;

import rs.brarilor.TelenorApp;

public final class AppInitializer {

    private Activity activity;

    TelenorApp app;
    Token session;
    ByteSerializable utils;
    OnFinishedListener listener;

    public final void start(
            final Activity activity,
            final ByteSerializable utils,
            final OnFinishedListener listener) {

        this.activity = activity;
        this.app = (TelenorApp) this.activity.getApplication();

        this.session = app.getToken();
        this.utils = utils;
        this.listener = listener;

        new InitTask(this).execute();
    }
}
