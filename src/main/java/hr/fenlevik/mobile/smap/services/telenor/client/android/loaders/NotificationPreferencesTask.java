/*
 * Fetches notification preferences through "getNotificationPreferencesTN". The customer number and
 * the preference customer and user numbers are passed to fetchNotificationPreferences in
 * constructor order. The result, or any exception, comes back in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class NotificationPreferencesTask extends ClientLoader{

	/**
	 * Each value is kept unchanged from construction. All three are Strings, so swapped
	 * constructor arguments would compile and query with the wrong numbers.
	 */
	private String customerNumber;
	private String preferenceCustomerNumber;
	private String preferenceUserNumber;
	
	public NotificationPreferencesTask(Context context, String customerNumber, String preferenceCustomerNumber,
			String preferenceUserNumber){
		super(context);
		this.customerNumber = customerNumber;
		this.preferenceCustomerNumber = preferenceCustomerNumber;
		this.preferenceUserNumber = preferenceUserNumber;
	}
	
	@Override
	public TaskResult fetchResult(){
		try{
			TelenorClientService service = connect(TelenorClientService.class, "getNotificationPreferencesTN");
			return new TaskResult(service.fetchNotificationPreferences(customerNumber, preferenceCustomerNumber,
					preferenceUserNumber));
		} catch(Exception e){
			return new TaskResult(e);
		}
	}
}
