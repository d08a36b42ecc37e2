/*
 * Callback that CancelRequestOrProposalTask calls with the CommandResultTN returned by
 * withdrawRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface CancelRequestOrProposalResultHandler {

    void handleResult(CommandResultTN commandResultTN);
}
