/*
 * Loader that holds five product lookup parameters and, when run, fetches a term deposit product
 * through TelenorClientService. Any Exception raised while connecting or fetching is caught, so
 * the returned TaskResult wraps either the fetched value or that exception.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TermDepositProductTask extends ClientLoader {
    private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String channelCode;
	private String campaignId;

    public TermDepositProductTask(final Context context, String productNumber, String customerNumber, String preferredClientCulture, String channelCode, String campaignId) {
        super(context);
        this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		this.channelCode = channelCode;
		this.campaignId = campaignId;
    }

	@Override
	public final TaskResult fetchResult() {
		// connect gets the service interface and the name "getTermDepositProductTN"; all five
		// fields go to fetchTermDepositProduct unchanged, nulls included.
		try {
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getTermDepositProductTN")
				.fetchTermDepositProduct(productNumber, customerNumber, preferredClientCulture, channelCode, campaignId));
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
