/*
 * Callback that LoginLoader calls, with no data, after login validation succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ValidateLoginResultHandler {
    public void onSuccess();
}
