/*
 * Background loader with no parameters. It calls the service through a proxy obtained by connect
 * under the name markAllAsReadTN and returns the call's value, or any caught exception, wrapped in
 * a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class MarkAllAsReadTask extends ClientLoader {


    public MarkAllAsReadTask(Context context) {
        super(context);
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "markAllAsReadTN").logout());
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
