/*
 * Callback that BillCancelLoader calls, with no arguments, after a bill cancel succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface BillCancelResultHandler {
    public void refresh();
}
