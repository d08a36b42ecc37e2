/*
 * Callback given a ClientException by CancelRequestOrProposalTask, whose boolean the task returns
 * as its own handleError result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CancelRequestOrProposalErrorHandler {

    boolean handleError(ClientException clientException);
}
