/*
 * Callback that receives the failure of a file upload request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UploadFileErrorHandler2 {
    boolean onUploadFileError(hr.telleza.android.stub.ClientException exception);
}
