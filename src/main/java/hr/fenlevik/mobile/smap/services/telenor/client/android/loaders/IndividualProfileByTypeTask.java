/*
 * Loader that asks TelenorClientService for a profile via fetchProfileByCode, passing the kind and
 * value fixed at construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class IndividualProfileByTypeTask extends ClientLoader {
    private String kind;
    private String value;

    public IndividualProfileByTypeTask(Context context, String kind, String value) {
        super(context);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Any Exception from connecting or fetching is returned as an error TaskResult, so
            // fetchResult itself does not throw it.
            return new TaskResult(connect(TelenorClientService.class, "getIndividualProfileByTypeTN")
                    .fetchProfileByCode(this.kind, this.value));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
