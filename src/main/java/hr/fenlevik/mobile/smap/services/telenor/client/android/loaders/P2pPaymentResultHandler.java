/*
 * Callback that P2pPaymentLoader calls, with no data, after validation succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface P2pPaymentResultHandler {
    public void refresh();
}
