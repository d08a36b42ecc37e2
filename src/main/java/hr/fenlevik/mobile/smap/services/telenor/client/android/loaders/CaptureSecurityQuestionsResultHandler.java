/*
 * Callback that CaptureSecurityQuestionsTask calls through handleUpdateResult with the result cast
 * to CommandResultTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface CaptureSecurityQuestionsResultHandler {
    void handleUpdateResult(CommandResultTN commandResultTN);
}
