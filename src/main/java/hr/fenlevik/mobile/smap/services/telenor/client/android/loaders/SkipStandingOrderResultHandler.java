/*
 * Callback that receives the String returned by SkipStandingOrderTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface SkipStandingOrderResultHandler {

	void handleResult(String result);
}
