/*
 * Fetches one credit facility product in the background. The constructor copies five request
 * strings, and fetchResult passes them in that same order to fetchCreditFacilityProduct on a
 * client connected under getCreditFacilityProductTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CreditFacilityTask extends ClientLoader {

	public CreditFacilityTask(Context context, String productNumber, String customerNumber, String culture, String channelCode, String campaignId) {
		super(context);
		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.culture = culture;
		this.channelCode = channelCode;
		this.campaignId = campaignId;
	}
	
	private String productNumber;
	
	private String customerNumber;
	
	private String culture;
	
	private String channelCode;
	
	private String campaignId;

	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCreditFacilityProductTN");
			return new TaskResult(client.fetchCreditFacilityProduct(productNumber, customerNumber, culture, channelCode, campaignId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}

}
