/*
 * Runs a TelenorClientService request with no parameters, connected under the name
 * "getSecurityQuestionsTN", that returns the QuestionsTN from fetchQuestionnaire. Unlike
 * SecurityQuestionsCall, it takes no customer number. The result, or any caught Exception, is
 * wrapped in a TaskResult instead of being thrown.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

public final class SecurityQuestionsListCall extends ClientLoader {
	public SecurityQuestionsListCall( Context context$ ) {
		super( context$ );
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getSecurityQuestionsTN";
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			QuestionsTN result$ = service$.fetchQuestionnaire();
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}
}
