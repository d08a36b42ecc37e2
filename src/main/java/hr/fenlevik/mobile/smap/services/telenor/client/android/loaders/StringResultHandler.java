/*
 * Callback with one method that receives a String result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface StringResultHandler {

	void handleResult(String result);

}
