/*
 * Notified after the draft deletion call succeeds, and it receives no data.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeleteDraftTransferResultHandler {

    void onDraftTransferDeleted();

}
