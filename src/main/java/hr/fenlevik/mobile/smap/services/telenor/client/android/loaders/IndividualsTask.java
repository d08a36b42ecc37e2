/*
 * Loader that fetches an individual from TelenorClientService by the party id given at
 * construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class IndividualsTask extends ClientLoader {
    private String partyId;

    /**
     * IndividualsLoader passes its party_id argument here.
     */
    public IndividualsTask(Context context, String partyId) {
        super(context);
        this.partyId = partyId;
    }

    @Override
    public final TaskResult fetchResult() {
        // Both outcomes travel in a TaskResult: either the fetched value or any caught Exception.
        try {
            return new TaskResult(connect(TelenorClientService.class, "getIndividualsTN").fetchIndividual(this.partyId));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
