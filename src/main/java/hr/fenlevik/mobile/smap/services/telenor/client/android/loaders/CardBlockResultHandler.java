/*
 * Callback that CardBlockTask calls with the loader result cast to String.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardBlockResultHandler {
    void handleResult(String arg);
}
