/*
 * Callback that receives the UploadFileInstructionsListTN from an upload instructions request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UploadInstructionsResultHandler {
    void onUploadInstructionsLoaded(hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileInstructionsListTN result);
}
