/*
 * Fetches one customer case by type and id through the client service. It returns either the case
 * or the caught exception inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CustomerCaseDetailsRequest extends ClientLoader {
	
	private String caseType;
	private String caseId;

	public CustomerCaseDetailsRequest(Context context, String caseType, String caseId) {
		super(context);
		this.caseType = caseType;
		this.caseId = caseId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService clientService = connect(TelenorClientService.class, "getCustomerCaseDetailsTN");
			// Case type comes before case id, the same order in which the loader reads them.
			return new TaskResult(clientService.fetchCustomerCase(caseType, caseId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
