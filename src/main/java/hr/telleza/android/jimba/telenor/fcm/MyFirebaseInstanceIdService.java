/*
 * Responds to a refreshed Firebase instance token by saving it in preferences under
 * "firebaseToken". When the application holds a token and a customer id is stored, it also starts
 * a PushRegistrationCall loader that sends the new token along with the device and customer ids.
 * The service registers itself as that loader's completion listener, and the completion callback
 * only logs.
 */
package hr.telleza.android.jimba.telenor.fcm;

import android.util.Log;

import androidx.loader.content.Loader;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.utils.Prefs;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PushRegistrationCall;

import rs.brarilor.TelenorApp;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService implements Loader.OnLoadCompleteListener {

    @Override
    public final void onTokenRefresh() {
        // Get token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The token is saved before the checks below, so it is kept even when no registration call
        // is made; commit() writes it synchronously.
        Prefs.getPreferences(getApplication()).edit().putString("firebaseToken", refreshedToken).commit();
        // Registration is sent only when both the application token and the stored customer id are
        // present; otherwise the refreshed token is just stored.
        if(((TelenorApp)getApplication()).getToken() != null){
            if(AppPreferences.getCustomerId(getApplication())!= null){
                PushRegistrationCall pushRegistrationCall = new PushRegistrationCall(
                        getApplication(), refreshedToken,
                        AppPreferences.getDeviceId(getApplication()), AppPreferences.getCustomerId(getApplication())
                );
                // this service receives the completion callback (listener id 5)
                pushRegistrationCall.registerListener(5, this);
                pushRegistrationCall.startLoading();
            }


        }
    }

    @Override
    public final void onLoadComplete(Loader result, Object tag) {
        // Only logs; the loader result is not inspected, so a failed registration is not
        // distinguished here.
        Log.d("PUSH", "Push sent to server successfuly");
    }
}
