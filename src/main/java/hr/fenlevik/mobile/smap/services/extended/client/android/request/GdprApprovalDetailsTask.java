package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalDetailsTN;

/**
 * Executes request for a GDPR approval details.
 */
public final class GdprApprovalDetailsTask extends ClientLoader {

    /**
     * The ID of the product for which the GDPR approval details are being requested
     */
    private String productId;

    /**
     * Constructs GDPR approval details request task with given context and parameters.
     *
     * @param context   Client context
     * @param productId The ID of the product for which the GDPR approval details are being requested
     */
    public GdprApprovalDetailsTask(Context context, String productId) {
        super(context);
        // The product ID is kept as given, null included, and is sent unchanged when the task
        // runs.
        this.productId = productId;
    }

    /*
     * @see hr.telleza.android.stub.ClientLoader#fetchResult()
     */
    @Override
    public final TaskResult fetchResult() {
        // Failures from connect or from the service call are returned as a TaskResult that holds
        // the exception. They are never thrown to the caller.
        try {
            ExtendedService extService = connect(ExtendedService.class, "getGDPRApprovalDetailsTN");
            GDPRApprovalDetailsTN result = extService.getGdprApprovalDetailsTN(productId);
            return new TaskResult(result);
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
