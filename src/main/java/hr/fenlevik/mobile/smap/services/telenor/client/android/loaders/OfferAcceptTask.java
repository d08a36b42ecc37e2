/*
 * Submits acceptance of an offer to the Telenor client service under the acceptOfferRequestTN
 * operation, together with a customer id and a CurrencyTN amount. The service's reply comes back
 * in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

public final class OfferAcceptTask extends ClientLoader {

    private String offerId;
    private String customerId;
    private CurrencyTN amount;

    public OfferAcceptTask(Context context, String offerId, String customerId, CurrencyTN amount) {
        super(context);
        this.offerId = offerId;
        this.customerId = customerId;
        this.amount = amount;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // offerId and customerId are both Strings, so swapping them still compiles. Any
            // Exception is returned in a TaskResult instead of being thrown.
            return new TaskResult(connect(TelenorClientService.class, "acceptOfferRequestTN").submitAmountChange(offerId,
                    customerId, amount));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
