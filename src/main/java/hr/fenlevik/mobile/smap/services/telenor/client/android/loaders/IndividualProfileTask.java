/*
 * Loader that fetches one individual profile from TelenorClientService for the party id given at
 * construction and returns it in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class IndividualProfileTask extends ClientLoader {
    private String partyId;

    public IndividualProfileTask(Context context, String partyId) {
        super(context);
        this.partyId = partyId;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Any Exception from connect or the fetch is caught and returned as an error
            // TaskResult instead of being thrown.
            return new TaskResult(connect(TelenorClientService.class, "getIndividualProfileTN").fetchIndividualProfile(this.partyId));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
