/*
 * Callback that receives the String returned by a profile language update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ProfileLanguageResultHandler {
    void onProfileLanguageUpdated(String result);
}
