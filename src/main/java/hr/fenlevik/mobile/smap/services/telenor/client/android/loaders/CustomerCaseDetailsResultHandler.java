/*
 * Receives the single customer case fetched by CustomerCaseDetailsLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

public interface CustomerCaseDetailsResultHandler {
	public void onResult(CustomerCaseTN result);
}
