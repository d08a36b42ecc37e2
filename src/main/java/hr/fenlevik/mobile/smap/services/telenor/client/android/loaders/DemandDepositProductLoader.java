/*
 * Holds five string parameters fixed at construction. fetchResult passes them to
 * TelenorClientService.fetchDemandDepositProduct and wraps either the product or any thrown
 * exception in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DemandDepositProductTN;

public final class DemandDepositProductLoader extends ClientLoader {

	private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String campaignId;
	private String channelCode;

	/**
	 * Constructor
	 * 
	 */	
	
	public DemandDepositProductLoader(Context context, String productNumber, String customerNumber, String preferredClientCulture, String channelCode, String campaignId) {
		super(context);

		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		// The constructor takes channelCode before campaignId, the order fetchDemandDepositProduct
		// receives them in. Because both are Strings, passing them swapped compiles but sends each
		// value as the other.
		this.channelCode = channelCode;
		this.campaignId = campaignId;
		
	}

	@Override
	public TaskResult fetchResult() { 

		try {
			
			TelenorClientService srvc = connect( TelenorClientService.class, "getDemandDepositProductTN" );
			DemandDepositProductTN item = srvc.fetchDemandDepositProduct(productNumber,
					customerNumber,preferredClientCulture, channelCode, campaignId);			
			return new TaskResult(item);
		}
		catch(Exception exc) {
			// Every Exception, including a failure inside connect, comes back as a TaskResult
			// instead of being thrown.
			return new TaskResult(exc);
		}
		
	}
	

}
