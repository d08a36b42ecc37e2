/*
 * Callback that CrossborderTransferFragment hands the String result of a finished request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CrossborderResultListener {
	
	public void handleResult(String result);
}
