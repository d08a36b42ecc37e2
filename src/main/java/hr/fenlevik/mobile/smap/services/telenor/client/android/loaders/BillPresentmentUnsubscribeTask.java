/*
 * Sends the unsubscribe request by connecting to TelenorClientService under
 * billPresentmentUnsubscribeTN and calling approveCreditTransfer with the subscription id. Success
 * yields a TaskResult holding null, and any exception comes back inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BillPresentmentUnsubscribeTask extends ClientLoader {
    private String subscriptionId;

    public BillPresentmentUnsubscribeTask(
            final Context context,
            final String subscriptionId
    ) {
        super(context);
        this.subscriptionId = subscriptionId;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            connect(TelenorClientService.class, "billPresentmentUnsubscribeTN").approveCreditTransfer(subscriptionId);
            // Without the (Object) cast, a bare null would bind to the more specific
            // exception-taking constructor. The cast makes it a plain null result.
            return new TaskResult((Object) null);
        } catch (final Exception ex) {
            return new TaskResult(ex);
        }
    }

}
