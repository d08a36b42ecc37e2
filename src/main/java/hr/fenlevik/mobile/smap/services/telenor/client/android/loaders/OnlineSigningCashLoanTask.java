/*
 * Background loader that passes a request identifier and a signature to confirmOperation on a
 * proxy obtained by connect under the name onlineSigningCashLoanRequestTN. It wraps the returned
 * value, or any caught exception, in a TaskResult. WorkitemOtpCommand builds it from a work item
 * number and an OTP code.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class OnlineSigningCashLoanTask extends ClientLoader {
    private String requestId;
    private String signature;


    public OnlineSigningCashLoanTask(Context context, String requestId, String signature) {
        super(context);
        this.requestId = requestId;
        this.signature = signature;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "onlineSigningCashLoanRequestTN").confirmOperation(this.requestId, this.signature));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
