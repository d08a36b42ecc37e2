/*
 * Callback that CardSerialActionTask calls with the loader result cast to String.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardSerialActionResultHandler {
    void onSerialActionResult(String arg);
}
