/*
 * Receives the ResultHolderTN produced by a successful public beneficiaries load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface PublicBeneficiariesResultHandler {

	void onPublicBeneficiariesLoaded(ResultHolderTN result);
}
