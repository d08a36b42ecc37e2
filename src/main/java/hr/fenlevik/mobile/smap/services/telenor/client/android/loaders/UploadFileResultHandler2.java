/*
 * Callback that receives the String returned by a file upload request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UploadFileResultHandler2 {
    void onFileUploaded(String result);
}
