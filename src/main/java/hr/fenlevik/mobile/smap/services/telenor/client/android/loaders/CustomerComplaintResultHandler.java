/*
 * Callback that receives the CustomerComplaintTN passed on by CustomerComplaintLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerComplaintTN;

public interface CustomerComplaintResultHandler {

	public void handleResult(CustomerComplaintTN result);
	
}
