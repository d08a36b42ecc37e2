/*
 * Background call that sends a request id and a currency to the remote service's changeLimit
 * operation. It wraps the returned value, or any exception thrown, in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class AcceptLimitModificationCall extends hr.telleza.android.stub.ClientLoader {

    public AcceptLimitModificationCall(android.content.Context context, String requestId, CurrencyTN currency) {

        super(context);

        this.requestId = requestId;
        this.currency = currency;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            // The proxy is obtained for the operation name acceptLimitModificationRequestMobileTN,
            // and a failure to connect lands in the same catch as a failed call.
            TelenorClientService proxy = connect(TelenorClientService.class, "acceptLimitModificationRequestMobileTN");

            return new hr.telleza.android.stub.TaskResult(proxy.changeLimit(requestId, currency));
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String requestId;
    private CurrencyTN currency;
}
