/*
 * Receives the String result of StandingOrderPreferencesLoader's rename through handleResponse.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface StandingOrderPreferencesResultHandler {
    void handleResponse(String result);
}
