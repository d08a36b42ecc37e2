/*
 * Marker type with no methods, which the draft loader only looks up.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeleteDraftTransferErrorHandler {

}
