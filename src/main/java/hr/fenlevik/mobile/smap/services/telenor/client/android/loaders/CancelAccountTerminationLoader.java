/*
 * Sends one request through TelenorClientService, connected under the operation name
 * "cancelAccountTerminationRequestTN". It calls confirmRequest with the work item number given at
 * construction. The CommandResultTN that comes back, or any exception raised on the way, is
 * wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelAccountTerminationLoader extends ClientLoader {
	private String workItemNumber;

	public CancelAccountTerminationLoader(Context context, String workItemNumber) {
		super(context);
		this.workItemNumber = workItemNumber;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "cancelAccountTerminationRequestTN");
			CommandResultTN data = service.confirmRequest(workItemNumber);
			return new TaskResult(data);
		} catch (Exception exception) {
			// Failures are returned inside the result, not thrown.
			return new TaskResult(exception);
		}
	}
}
