/*
 * Notified when a device deletion succeeds, and it receives no data.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeleteUserDeviceResultHandler {

    void onUserDeviceDeleted();
}
