/*
 * Receives the IndividualProfileTN that IndividualProfileLoader gets from a successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;

public interface IndividualProfileResultHandler {
    void handleResult(IndividualProfileTN individualProfileTN);
}
