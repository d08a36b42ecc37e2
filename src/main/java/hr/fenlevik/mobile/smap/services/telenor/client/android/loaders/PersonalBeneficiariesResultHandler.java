/*
 * Receives the ResultHolderTN produced by a successful personal beneficiaries load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface PersonalBeneficiariesResultHandler {

    void onPersonalBeneficiariesLoaded(ResultHolderTN result);
}
