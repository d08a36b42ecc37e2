/*
 * Told to refresh after DeviceNicknameLoader's rename succeeds; it receives no result value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeviceNicknameResultHandler {
    void refresh();
}
