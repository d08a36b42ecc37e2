/*
 * Loader that fetches the limits for the customer id given at construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class PreferentialExchangeRateTask extends hr.telleza.android.stub.ClientLoader {

    private String customerId;


    public PreferentialExchangeRateTask(final Context context, final String customerId) {
        super(context);
        this.customerId = customerId;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // A failure of any kind comes back as a TaskResult holding the exception, not as a
            // thrown error.
            return new TaskResult(connect(TelenorClientService.class, "getPreferentialExchangeRateTN").fetchLimits(this.customerId));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
