/*
 * Fetches mandates for one arrangement number through "getMandatesTN". The getMandates result, or
 * any exception, is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class MandatesTask extends ClientLoader{

	private String arrangementNumber;
	
	public MandatesTask(Context context, String arrangementNumber){
		super(context);
		this.arrangementNumber = arrangementNumber;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getMandatesTN");
			return new TaskResult(service.getMandates(arrangementNumber));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
