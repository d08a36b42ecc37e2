/*
 * Receives SetCardLimitsTask's String reply after a successful card limit change.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface SetCardLimitsResultHandler {
	public abstract void onResult(String bundle);
}
