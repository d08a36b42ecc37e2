package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 * ClientLoader implementation to retrieve the classification type with values
 */
public final class ClassificationLoader extends ClientLoader {

	private String schema;

	/**
	 * Constructor
	 * 
	 * @param context the context
	 * @param schema the classification schema to return
	 */
	public ClassificationLoader(Context context, String schema) {
		super(context);

		this.schema = schema;
	}

	/**
	 * Any exception, checked or not, is wrapped in the TaskResult instead of being thrown.
	 */
	@Override
	public TaskResult fetchResult() {

		try {
			// call the service			
			TelenorClientService srvc = connect( TelenorClientService.class, "getCustomerOrderClassificationValuesTN" );  
			// The schema is passed to the service as given, including null.
			ArrayList values = srvc.fetchListByKey(schema);
			return new TaskResult(values);
		}
		catch(Exception exc) {
			return new TaskResult(exc);
		}
		
	}
	

}
