/*
 * Loader that holds five product lookup parameters and, when run, fetches a term loan product
 * through TelenorClientService. Any Exception from connect or the fetch is caught, and the
 * returned TaskResult wraps either the fetched value or that exception.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TermLoanProductTask extends ClientLoader {
    private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String channelCode;
	private String campaignId;

    public TermLoanProductTask(final Context context, String productNumber, String customerNumber, String preferredClientCulture, String channelCode, String campaignId) {
        super(context);
        this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		this.channelCode = channelCode;
		this.campaignId = campaignId;
    }

	@Override
	public final TaskResult fetchResult() {
		try {
			// connect gets the service interface and the name "getTermLoanProductTN"; all five
			// fields go to fetchTermLoanProduct unchanged, nulls included.
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getTermLoanProductTN")
				.fetchTermLoanProduct(productNumber, customerNumber, preferredClientCulture, channelCode, campaignId));
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
