/*
 * Callback that WorkitemOtpCommand passes a successful request's CommandResultTN to.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface WorkitemResultHandler {

    void onResult(CommandResultTN result);
}
