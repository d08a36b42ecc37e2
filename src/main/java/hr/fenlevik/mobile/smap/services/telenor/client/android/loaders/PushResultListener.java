/*
 * Receives the CommandResultTN of a push registration from PushRegistrationLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface PushResultListener {

    void onResult(CommandResultTN result);
}
