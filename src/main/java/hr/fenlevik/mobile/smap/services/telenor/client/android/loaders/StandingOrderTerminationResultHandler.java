/*
 * Callback that receives the String from a successful standing order termination.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface StandingOrderTerminationResultHandler
{
    void onResult(String result);
}
