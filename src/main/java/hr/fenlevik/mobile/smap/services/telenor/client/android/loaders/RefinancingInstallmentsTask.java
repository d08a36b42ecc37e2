/*
 * Requests refinancing installment details for a transaction, an amount and a status from the
 * Telenor client service under the getBillMeLaterRefinansingInstallmentsTN operation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class RefinancingInstallmentsTask extends ClientLoader {

    private String transactionId;
    private CurrencyTN amount;
    private String status;

    public RefinancingInstallmentsTask(Context context, String transactionId, CurrencyTN amount, String status) {
        super(context);
        this.transactionId = transactionId;
        this.amount = amount;
        this.status = status;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // The three stored values go to getRefinancingInstallmentDetails unchanged. The
            // response, or any Exception raised on the way, comes back wrapped in a TaskResult.
            return new TaskResult(connect(TelenorClientService.class, "getBillMeLaterRefinansingInstallmentsTN")
                    .getRefinancingInstallmentDetails(transactionId, amount, status));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
