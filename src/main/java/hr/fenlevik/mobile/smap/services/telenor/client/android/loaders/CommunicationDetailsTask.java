/*
 * Fetches one communication by id. fetchResult calls fetchCorrespondence on the service that
 * connect returns for "getCommunicationsDetailsTN" and wraps the result in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CommunicationDetailsTask
    extends hr.telleza.android.stub.ClientLoader {
    
    private String communicationId;
    
    public CommunicationDetailsTask(Context context, String communicationId) {
        super(context);
        this.communicationId = communicationId;
    }
    
    @Override
    public hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult((connect(TelenorClientService.class, "getCommunicationsDetailsTN").fetchCorrespondence(communicationId)));
        } catch (Exception e) {
            // The exception is returned inside the TaskResult rather than thrown.
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
