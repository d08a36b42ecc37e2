/*
 * Fetches the individual customer profile in the background and stores it in the session.
 * doInBackground opens the "getIndividualProfileTN" store and requests the profile for the
 * customer id kept in AppPreferences. onPostExecute runs on the main thread, passes a non-null
 * result to UserSession.requireSession().setProfile, and then calls the listener if one is set.
 * Any exception is logged and gives null, which leaves the session untouched.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.util.Log;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.internal.Refreshable;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;

import rs.brarilor.TelenorApp;

final class ProfileTask extends AsyncTask<Void, Void, IndividualProfileTN> {
    private final ContextWrapper context;
    /**
     * Starts as null; refresh is called only after a listener has been assigned.
     */
    private Refreshable listener;

    public ProfileTask(ContextWrapper contextwrapper) {
        listener = null;
        context = contextwrapper;
    }

    private IndividualProfileTN loadProfile(Void avoid[]) {
        TelenorApp app = TelenorUtils.getTelenorApp(context);
        try {
            // Both the store lookup and the fetch are inside the try block, so a failure at either
            // step returns null after logging.
            TelenorClientService clientService = (TelenorClientService)app.openStore(TelenorClientService.class, "getIndividualProfileTN");
            return clientService.fetchIndividualProfile(AppPreferences.getCustomerId(context));
        }
        catch(Exception clientexception) {
            Log.w("ProfileTask", "Failed to load individual profile", clientexception);
            return null;
        }
    }

    @Override
    protected final IndividualProfileTN doInBackground(Void avoid[]) {
        return loadProfile(avoid);
    }

    @Override
    protected final void onPostExecute(IndividualProfileTN individualprofiletn) {
        if(individualprofiletn != null) {
            UserSession.requireSession().setProfile(individualprofiletn);
            if(listener != null)
                listener.refresh();
        }
    }
}
