/*
 * Saves the AppInitializer's token and marks migration done off the main thread, reading the
 * owner's fields directly, then reports completion to the listener on the main thread.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.ContextWrapper;
import android.os.AsyncTask;

import hr.telleza.android.jimba.telenor.AppPreferences;

import java.io.IOException;

final class InitTask extends AsyncTask<Void, Void, Void> {

    final AppInitializer owner;

    InitTask(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        // The token stays locked across both the save and the migration flag, and is unlocked only
        // after both.
        this.owner.session.lock(this.owner.utils, this.owner.app);

        try {
            this.owner.app.getRequestService().saveToken(this.owner.session, 0, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        AppPreferences.setMigrationDone((ContextWrapper) this.owner.app.getApplicationContext(), true);

        this.owner.session.unlock(this.owner.utils, this.owner.app);
        return null;
    }

    @Override
    protected final void onPostExecute(final Void o) {
        super.onPostExecute(o);

        // A null listener is allowed, and completion then goes unreported.
        if (this.owner.listener != null) {
            this.owner.listener.onFinished();
        }
    }
}
