/*
 * Receives the String result of AccountPreferencesLoader's preference change.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface AccountPreferencesResultHandler {
    void handleResult(String result);
}
