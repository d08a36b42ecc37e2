/*
 * Runs one TelenorClientService request, connected under the name
 * "getSecurityQuestionsPostponedStatusTN", that passes the stored customer number to fetchCount
 * and returns its Integer. The Integer, or any Exception caught while connecting or fetching, is
 * returned inside a TaskResult. SecurityQuestionsPostponedLoader builds it from its customerNumber
 * field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class SecurityQuestionsPostponedCall extends ClientLoader {
	public SecurityQuestionsPostponedCall( Context context$, String customerNumber ) {
		super( context$ );
		this.customerNumber = customerNumber;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			Class<TelenorClientService> svc$ = TelenorClientService.class;
			String stx$ = "getSecurityQuestionsPostponedStatusTN";
			TelenorClientService service$ = (TelenorClientService) connect( svc$, stx$ );
			Integer result$ = service$.fetchCount( customerNumber );
			return new TaskResult( result$ );
		} catch( Exception exception$ ) {
			return new TaskResult( exception$ );
		}
	}

	private String customerNumber;
}
