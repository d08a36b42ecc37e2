/*
 * Receives the String result of NotificationPreferencesLoader's submission.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface NotificationPreferencesResultHandler {
    void handleResult(String result);
}
