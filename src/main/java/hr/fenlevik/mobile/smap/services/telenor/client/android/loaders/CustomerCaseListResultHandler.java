/*
 * Receives the paged list of cases loaded by CustomerCaseLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CustomerCaseListResultHandler {
	public void onResult(ResultHolderTN result);
}
