/*
 * Loader that passes a product type, work item number, reason and customer id to withdrawRequest
 * on the "cancelRequestOrProposalTN" operation of TelenorClientService, and returns the
 * CommandResultTN it gives, or the exception, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelRequestOrProposalCall extends ClientLoader {

    private String productType, workitemNumber, reason, customerId;

    public CancelRequestOrProposalCall(Context context, String productType, String workitemNumber, String reason, String customerId) {
        super(context);

        this.productType = productType;
        this.workitemNumber = workitemNumber;
        this.reason = reason;
        this.customerId = customerId;
    }

    @Override
    public final TaskResult fetchResult() {
        CommandResultTN commandResultTN;

        try {
            // Arguments go to withdrawRequest in constructor order; swapping two of these String
            // parameters would still compile.
            commandResultTN =  connect(TelenorClientService.class, "cancelRequestOrProposalTN").withdrawRequest(this.productType, this.workitemNumber, this.reason, this.customerId);
            return new TaskResult(commandResultTN);
        } catch (Exception exception) {
            // Any Exception is returned inside the TaskResult rather than thrown.
            return new TaskResult(exception);
        }
    }
}
