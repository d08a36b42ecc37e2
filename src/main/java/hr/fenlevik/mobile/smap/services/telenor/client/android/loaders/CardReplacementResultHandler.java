/*
 * Callback that CardReplacementTask calls with the loader result cast to String.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardReplacementResultHandler {
    void handleResult(String arg);
}
