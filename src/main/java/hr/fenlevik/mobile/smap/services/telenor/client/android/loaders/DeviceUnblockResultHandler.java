/*
 * Callback run after a device unblock succeeds; it receives no value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeviceUnblockResultHandler
{
    void onDone();
}
