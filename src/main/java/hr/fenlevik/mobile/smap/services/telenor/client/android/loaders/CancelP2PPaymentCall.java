/*
 * Loader that calls cancelPayment on the "cancelP2PPaymentTN" operation of TelenorClientService
 * with an authorization code and an initiator, and wraps the outcome in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CancelP2PPaymentCall extends ClientLoader {

    private String authorizationCode;
    private String initiator;

    public CancelP2PPaymentCall(Context context, String authorizationCode, String initiator) {
        super(context);
        this.authorizationCode = authorizationCode;
        this.initiator = initiator;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            connect(TelenorClientService.class, "cancelP2PPaymentTN").cancelPayment(this.authorizationCode, this.initiator);
            // Success yields a TaskResult holding null, since cancelPayment's return is not kept;
            // the cast makes Java pick the Object constructor rather than the one taking the
            // exception.
            return new TaskResult((Object) null);
        } catch (Exception exception) {
            return new TaskResult(exception);
        }

    }
}
