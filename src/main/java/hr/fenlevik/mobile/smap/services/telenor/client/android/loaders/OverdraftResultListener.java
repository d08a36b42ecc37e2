/*
 * Receives the OverdraftFacilityProductTN result from OverdraftFacilityLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;

public interface OverdraftResultListener {
	void onResult(OverdraftFacilityProductTN result);
}
