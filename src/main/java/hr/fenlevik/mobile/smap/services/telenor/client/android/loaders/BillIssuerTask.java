/*
 * Fetches one bill issuer by id from the Telenor client service under the getBillIssuerTN
 * operation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class BillIssuerTask extends ClientLoader {

    private String billIssuerId;

    public BillIssuerTask(Context context, String billIssuerId) {
        super(context);
        this.billIssuerId = billIssuerId;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // The response, or any Exception raised while connecting or fetching, comes back
            // inside a TaskResult.
            return new TaskResult(connect(TelenorClientService.class, "getBillIssuerTN").fetchBillIssuer(billIssuerId));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
