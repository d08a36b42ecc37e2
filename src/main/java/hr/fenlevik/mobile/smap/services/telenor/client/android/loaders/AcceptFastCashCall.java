/*
 * Loader that sends an authorization code, a CurrencyTN amount and an initiator to
 * submitCurrencyOrder on the "acceptFastCashRequestMobileTN" operation of TelenorClientService,
 * and wraps the reply or the failure in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class AcceptFastCashCall extends ClientLoader {

    private String authorizationCode;
    private CurrencyTN acceptedAmount;
    private String initiator;

    public AcceptFastCashCall(Context context, String authorizationCode, CurrencyTN acceptedAmount, String initiator) {
        super(context);
        this.authorizationCode = authorizationCode;
        this.acceptedAmount = acceptedAmount;
        this.initiator = initiator;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "acceptFastCashRequestMobileTN").submitCurrencyOrder(this.authorizationCode, this.acceptedAmount, this.initiator));
        }
        catch (Exception exception) {
            // Any Exception, from connect or from the call, is returned inside the TaskResult
            // instead of thrown, so fetchResult does not throw it.
            return new TaskResult(exception);
        }
    }
}
