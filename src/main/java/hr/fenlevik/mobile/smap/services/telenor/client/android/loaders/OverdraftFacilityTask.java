/*
 * Fetches an overdraft facility product through "getOverdraftFacilityProductTN". It forwards
 * product number, customer number, client culture, channel code and campaign code in that order,
 * and wraps the result or any exception in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class OverdraftFacilityTask extends ClientLoader{

	/**
	 * Each value is kept unchanged from construction, and nulls are forwarded as null.
	 */
	private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String channelCode;
	private String campaignCode;
	
	public OverdraftFacilityTask(Context context, String productNumber, String customerNumber, String preferredClientCulture,
			String channelCode, String campaignCode){
		super(context);
		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		this.channelCode = channelCode;
		this.campaignCode = campaignCode;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getOverdraftFacilityProductTN");
			// The five String arguments must keep this order. Swapping customerNumber and
			// productNumber would compile and query the wrong product.
			return new TaskResult(service.fetchOverdraftFacilityProduct(productNumber, customerNumber, preferredClientCulture,
					channelCode, campaignCode));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
