/*
 * Loader that fetches from TelenorClientService the instant payment configuration for the customer
 * id given at construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class InstantPaymentConfigurationTask extends ClientLoader {
    private String customerId;

    public InstantPaymentConfigurationTask(Context context, String customerId) {
        super(context);
        this.customerId = customerId;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Any Exception is caught and handed back inside the TaskResult, so callers see
            // success and failure through the same return type.
            return new TaskResult(connect(TelenorClientService.class, "getInstantPaymentConfigurationTN")
                    .fetchInstantPaymentConfig(this.customerId));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
