/*
 * Passes five request inputs to requestConfirmation on a TelenorClientService connected with the
 * key "initiateCurrentAccountApplicationTN", and wraps the return value, or any Exception caught,
 * in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CurrentAccountApplicationTask extends ClientLoader {
	
	private String productCode;
	private String requestedAccountNumber;
	private String campaignId;
	/**
	 * Null flags are passed on to the service unchanged.
	 */
	private Boolean shipToOrder;
	private Boolean cardRequested;
	
	/**
	 * Stores each argument as given, without checks.
	 */
	public CurrentAccountApplicationTask(Context context, String productCode, String requestedAccountNumber, String campaignId, Boolean shipToOrder, Boolean cardRequested) {
		super(context);
		
		this.productCode = productCode;
		this.requestedAccountNumber = requestedAccountNumber;
		this.campaignId = campaignId;
		this.shipToOrder = shipToOrder;
		this.cardRequested = cardRequested;
	}
	
	@Override
	public final TaskResult fetchResult() {
		TaskResult gatewayReply;
		
		try {
			TelenorClientService client = connect(TelenorClientService.class, "initiateCurrentAccountApplicationTN");
			// The service's return value is the success result; CurrentAccountApplicationFragment
			// casts it to String.
			gatewayReply = new TaskResult(client.requestConfirmation(productCode, requestedAccountNumber, campaignId, shipToOrder, cardRequested));
		} catch (Exception error) {
			gatewayReply = new TaskResult(error);
		}
		
		return gatewayReply;
	}
}
