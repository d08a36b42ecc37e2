/*
 * Callback with no arguments that AcceptFastCashTask calls on success, without passing on the
 * result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface AcceptFastCashResultHandler {
    void onSuccess();
}
