/*
 * Called with no arguments after an unsubscribe succeeds; the request's result is not passed on.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface UnsubscribeResultHandler {
    void refresh();
}
