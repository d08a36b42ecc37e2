/*
 * Sends one request through TelenorClientService, connected under the operation name
 * "cancelAmandmentRequestTN". It calls cancelRequest with the work item number fixed at
 * construction. The CommandResultTN, or any exception raised on the way, is returned inside a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelAmendmentLoader extends ClientLoader {
	private String numberOfWorkitem;

	public CancelAmendmentLoader(Context context, String numberOfWorkitem) {
		super(context);
		this.numberOfWorkitem = numberOfWorkitem;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "cancelAmandmentRequestTN");
			CommandResultTN data = service.cancelRequest(numberOfWorkitem);
			return new TaskResult(data);
		} catch (Exception exception) {
			return new TaskResult(exception);
		}
	}
}
