/*
 * Background loader that sends a customer id and account number to confirmOperation on the
 * service, connected under the operation name onlineSigningCreditLimitRequestTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CreditLimitRequestTask extends ClientLoader {

	private String customerId;
	private String accountNumber;

	public CreditLimitRequestTask( Context context , String customerId, String accountNumber){
		super(context);
		this.customerId = customerId;
		this.accountNumber = accountNumber;
	}

	@Override
	public TaskResult fetchResult() {
		TaskResult result;

		try{
			TelenorClientService service = connect(TelenorClientService.class,"onlineSigningCreditLimitRequestTN");

			result = new TaskResult(service.confirmOperation(customerId,accountNumber));

		}catch(Exception ex){
			result = new TaskResult(ex);
		}
		return result;
	}

}
