/*
 * Loads loan requests and proposals for one request number through the "getLoanRequestTN"
 * operation. The service result, or any exception, is returned wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class LoanRequestTask extends ClientLoader{

	private String requestNumber;
	
	public LoanRequestTask(Context context, String requestNumber){
		super(context);
		this.requestNumber = requestNumber;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getLoanRequestTN");
			return new TaskResult(service.fetchLoanRequestsAndProposals(requestNumber));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
