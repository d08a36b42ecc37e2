/*
 * Callback that OtpCommand passes a successful request's CommandResultTN to.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface TokenTraceResultHandler {
    void onResult(CommandResultTN result);
}
