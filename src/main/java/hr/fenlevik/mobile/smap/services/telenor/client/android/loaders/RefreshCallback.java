/*
 * Single-method callback that asks its implementer to refresh.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface RefreshCallback {
    void refresh();
}
