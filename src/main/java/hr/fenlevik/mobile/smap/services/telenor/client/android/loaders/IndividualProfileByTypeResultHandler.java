/*
 * Receives the IndividualProfileTN that IndividualProfileByTypeLoader gets from a successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;

public interface IndividualProfileByTypeResultHandler {
    void handleResult(IndividualProfileTN individualProfileTN);
}
