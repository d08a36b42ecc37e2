/*
 * Asks the Telenor client service for the server date under the getBankCurrentTime operation and
 * returns it in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BankTimeTask extends ClientLoader {

    public BankTimeTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // Any Exception is caught and returned inside a TaskResult, so fetchResult reports
            // failure through its value rather than by throwing.
            return new TaskResult(connect(TelenorClientService.class, "getBankCurrentTime").fetchServerDate());
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
