/*
 * Fetches all localization items through "getLocalizationRES_MB_TN" with no parameters, and wraps
 * the fetchAllItems result or any exception in a TaskResult. GenericListLoader builds this task
 * and casts its result to an ArrayList.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class LocalizationTask extends ClientLoader{
	
	public LocalizationTask(Context context){
		super(context);
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getLocalizationRES_MB_TN");
			return new TaskResult(service.fetchAllItems());
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
