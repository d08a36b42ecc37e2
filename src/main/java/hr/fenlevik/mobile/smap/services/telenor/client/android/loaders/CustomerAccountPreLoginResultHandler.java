/*
 * Receives the result holder from the pre-login account fetch.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CustomerAccountPreLoginResultHandler {
	public void onResult(ResultHolderTN result);
}
