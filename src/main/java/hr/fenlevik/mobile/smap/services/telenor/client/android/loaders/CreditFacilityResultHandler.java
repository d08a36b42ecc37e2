/*
 * Callback that CreditFacilityLoader gives the loaded CreditFacilityProductTN, when findInstance
 * finds one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;

public interface CreditFacilityResultHandler {

	void handleResult(CreditFacilityProductTN account);
}
