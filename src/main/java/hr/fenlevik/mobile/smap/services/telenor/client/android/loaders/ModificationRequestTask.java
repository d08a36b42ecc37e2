/*
 * Fetches one modification request by workitem number through "getModificationRequestTN". The
 * result, or any exception, is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ModificationRequestTask extends ClientLoader{

	private String workitemNumber;
	
	public ModificationRequestTask(Context context, String workitemNumber){
		super(context);
		this.workitemNumber = workitemNumber;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getModificationRequestTN");
			return new TaskResult(service.fetchModificationRequest(workitemNumber));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
