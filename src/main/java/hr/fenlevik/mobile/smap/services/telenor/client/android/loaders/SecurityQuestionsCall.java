/*
 * Runs one TelenorClientService request, connected under the name
 * "getSecurityQuestionsForCustomerTN", that passes the stored customer number to fetchQuestions.
 * The QuestionsTN, or any Exception thrown while connecting or fetching, comes back inside a
 * TaskResult. CustomerSecurityQuestionsLoader creates it from its customerNumber field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

public final class SecurityQuestionsCall extends ClientLoader {
	public SecurityQuestionsCall( Context context$, String customerNumber ) {
		super( context$ );
		this.customerNumber = customerNumber;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getSecurityQuestionsForCustomerTN";
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			QuestionsTN result$ = service$.fetchQuestions( customerNumber );
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}

	private String customerNumber;
}
