/*
 * Loads one correspondence communication by id. setCommunicationId puts the id in the fragment's
 * arguments, and onCreateLoader reads it back to build a CommunicationDetailsTask. The result is
 * cast to CorrespondenceCommunicationTN and passed to a CommunicationDetailsResultHandler. Errors
 * go to a CommunicationDetailsErrorHandler. Both handlers are resolved on first use and cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;

public final class CommunicationDetailsRequest
    extends hr.telleza.android.stub.TaskFragment {
    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        // If setCommunicationId was never called, getString yields null, and that null id is
        // passed on to the task.
        String communicationId = getArguments().getString("communication_id");
        return new CommunicationDetailsTask(getContext(), communicationId);
    }
    
    private CommunicationDetailsResultHandler resultHandler;
    
    private CommunicationDetailsErrorHandler errorHandler;
    
    @Override
    protected void handleResult(final Object value) {
        final CorrespondenceCommunicationTN result = ((CorrespondenceCommunicationTN) value);
        if (resultHandler == null) {
            resultHandler = (CommunicationDetailsResultHandler) findInstance("resultHanlder", CommunicationDetailsResultHandler.class);
        }
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }
    
    @Override
    protected boolean handleError(hr.telleza.android.stub.ClientException e) {
        if (errorHandler == null) {
            errorHandler = (CommunicationDetailsErrorHandler) findInstance("errorHandler", CommunicationDetailsErrorHandler.class);
        }
        // Returns false when no handler is found; otherwise the handler's answer is returned.
        return errorHandler != null && errorHandler.onError(e);
    }
    
    /**
     * Uses the same "resultHanlder" key that handleResult passes to findInstance.
     */
    public CommunicationDetailsRequest setResultHandler(String handler) {
        getArguments().putString("resultHanlder", handler);
        return this;
    }
    
    public CommunicationDetailsRequest setCommunicationId(String communicationId) {
        getArguments().putString("communication_id", communicationId);
        return this;
    }
}
