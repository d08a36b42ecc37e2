/*
 * Background loader that calls confirmOperation with its two stored strings, after connecting
 * under the operation name onlineSigningOverdraftRequestTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class OverdraftRequestTask extends ClientLoader {
	
	private String customerId;
	private String accountNumber;

	public OverdraftRequestTask(Context context, String customerId, String accountNumber){
		super(context);

		this.customerId = customerId;
		this.accountNumber = accountNumber;
	}

	@Override
	public TaskResult fetchResult() {
		TaskResult result;

		try{
			TelenorClientService service = connect(TelenorClientService.class,"onlineSigningOverdraftRequestTN");

			result = new TaskResult(service.confirmOperation(customerId,accountNumber));

		} catch(Exception ex){
			// Failures from connect or the call come back wrapped in the TaskResult instead of
			// being thrown.
			result = new TaskResult(ex);
		}
		return result;
	}

}
