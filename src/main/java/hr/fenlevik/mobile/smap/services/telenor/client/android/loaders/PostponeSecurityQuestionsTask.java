/*
 * Background loader that connects under the operation name postponeSecurityQuestionsCapturingTN
 * and sends the customer number through the service's blockCard method.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class PostponeSecurityQuestionsTask extends ClientLoader {
	
	private String customerNumber;

	public PostponeSecurityQuestionsTask(Context context, String customerNumber){
		super(context);
		this.customerNumber = customerNumber;
	}

	@Override
	public TaskResult fetchResult() {
		TaskResult result;

		try{

			TelenorClientService service = connect(TelenorClientService.class, "postponeSecurityQuestionsCapturingTN");

			result = new TaskResult(service.blockCard(customerNumber));

		} catch(Exception ex){
			// Any Exception is wrapped into the TaskResult instead of propagating.
			result = new TaskResult(ex);
		}
		return result;
	}

}
