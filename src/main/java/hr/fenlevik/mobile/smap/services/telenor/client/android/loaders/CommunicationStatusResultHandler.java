/*
 * Callback that receives the String from a successful communication status update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CommunicationStatusResultHandler
{
    void onResult(String result);
}
