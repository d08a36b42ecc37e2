/*
 * Receives the String result of a finished MultipleFileUploadCommand upload.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UploadResultHandler {
    void onResult(String result);
}
