package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;

/**
 * The callback interface used by {@link FCYIncomeRequest}
 */
public interface FCYIncomeResultHandler {

	/**
	 * Called when the information on the income is retrieved
	 * 
	 * @param response a response from the service
	 */
	void onResult( FCYIncomeTN response);
}
