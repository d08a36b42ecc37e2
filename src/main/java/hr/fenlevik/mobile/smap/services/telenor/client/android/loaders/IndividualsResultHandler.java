/*
 * Receives the IndividualTN that IndividualsLoader gets from a successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;

public interface IndividualsResultHandler {
    void handleResult(IndividualTN individualTN);
}
