/*
 * Receives the result holder from CustomerAccountLoader's filtered account fetch.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CustomerAccountResultHandler {
	public void onResult(ResultHolderTN result);
}
