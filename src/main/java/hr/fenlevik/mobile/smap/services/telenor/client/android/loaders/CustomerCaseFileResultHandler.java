/*
 * Receives the case file fetched by CustomerCaseFileLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseFileTN;

public interface CustomerCaseFileResultHandler {
	public void onResult(CustomerCaseFileTN result);
}
