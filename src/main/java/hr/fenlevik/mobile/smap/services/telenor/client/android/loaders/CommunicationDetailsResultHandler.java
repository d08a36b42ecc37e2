/*
 * Receives the CorrespondenceCommunicationTN that CommunicationDetailsRequest delivers after a
 * successful details load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

public interface CommunicationDetailsResultHandler {
    
    void onResult(final CorrespondenceCommunicationTN result);
}
