/*
 * Callback that CardActivationTask calls with the loader result cast to String.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardActivationResultHandler {
    void handleResult(String arg);
}
