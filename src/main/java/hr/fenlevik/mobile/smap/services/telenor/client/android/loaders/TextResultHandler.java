/*
 * Callback interface that takes a single String result through onTextResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface TextResultHandler {
	public abstract void onTextResult(String result);
}
