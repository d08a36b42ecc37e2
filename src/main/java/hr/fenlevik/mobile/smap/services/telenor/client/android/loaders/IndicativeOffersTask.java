/*
 * Loader that calls the TelenorClientService indicative offers fetch with the customer number,
 * preferred culture and channel code given at construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class IndicativeOffersTask extends ClientLoader {
    private String channelCode;
    private String customerNumber;
    private String preferredCulture;

    /**
     * Parameter order is customer number, preferred culture, channel code; IndicativeOffersLoader
     * passes its arguments in this order.
     */
    public IndicativeOffersTask(Context context, String customerNumber, String preferredCulture, String channelCode) {
        super(context);
        this.customerNumber = customerNumber;
        this.preferredCulture = preferredCulture;
        this.channelCode = channelCode;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // A thrown Exception becomes an error TaskResult instead of escaping.
            return new TaskResult(connect(TelenorClientService.class, "getIndicativeOffersTN").fetchIndicativeOffers(this.customerNumber, this.preferredCulture, this.channelCode));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
