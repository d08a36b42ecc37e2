/*
 * Connects to TelenorClientService under calculateDepositTerminationTN and asks
 * calculateDepositTermination for one arrangement number. The calculations, or any exception
 * thrown on the way, come back inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class DepositTerminationCalculationTask extends ClientLoader {
    private String arrangementNumber;

    public DepositTerminationCalculationTask(
            final Context context,
            final String arrangementNumber
    ) {
        super(context);
        this.arrangementNumber = arrangementNumber;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "calculateDepositTerminationTN").calculateDepositTermination(arrangementNumber));
        } catch (final Exception ex) {
            // Catches every Exception, so connection failures and service errors alike are
            // returned as a result instead of propagating.
            return new TaskResult(ex);
        }
    }

}
