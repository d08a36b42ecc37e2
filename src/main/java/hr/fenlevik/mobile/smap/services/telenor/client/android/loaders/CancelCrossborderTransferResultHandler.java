/*
 * Notified, with no data, when CancelCrossborderTransferTask's loader succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public abstract interface CancelCrossborderTransferResultHandler {
	public abstract void onCrossborderTransferCancelled();
}
