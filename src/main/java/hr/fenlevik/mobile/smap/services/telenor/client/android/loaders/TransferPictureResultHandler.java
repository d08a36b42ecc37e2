/*
 * Callback that receives the String loaded for a TransferPictureRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface TransferPictureResultHandler {
    public void onTransferPictureLoaded(String result);
}
