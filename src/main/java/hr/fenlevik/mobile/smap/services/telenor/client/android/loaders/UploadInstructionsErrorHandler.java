/*
 * Callback that receives the failure of an upload instructions request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UploadInstructionsErrorHandler {
    boolean onUploadInstructionsError(hr.telleza.android.stub.ClientException exception);
}
