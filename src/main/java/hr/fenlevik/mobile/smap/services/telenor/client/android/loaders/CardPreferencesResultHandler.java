/*
 * Receives the String result of CardPreferencesLoader's card rename.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardPreferencesResultHandler {
    void handleResult(String result);
}
