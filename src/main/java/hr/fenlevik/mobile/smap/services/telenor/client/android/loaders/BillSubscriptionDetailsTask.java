/*
 * Fetches the details of one bill presentment subscription by id from the Telenor client service
 * under the getBillSubscriptionListDetailsTN operation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BillSubscriptionDetailsTask extends ClientLoader {

    private String subscriptionId;

    public BillSubscriptionDetailsTask(Context context, String subscriptionId) {
        super(context);
        this.subscriptionId = subscriptionId;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // The response, or any Exception thrown while connecting or fetching, is returned
            // inside a TaskResult rather than thrown.
            return new TaskResult(connect(TelenorClientService.class, "getBillSubscriptionListDetailsTN")
                    .getBillPresentmentSubscription(subscriptionId));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
