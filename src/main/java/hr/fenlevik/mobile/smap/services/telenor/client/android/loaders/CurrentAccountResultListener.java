/*
 * Callback that CurrentAccountApplicationFragment hands the String its finished request returned.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CurrentAccountResultListener {
	
	public void handleResult(String result);
}
