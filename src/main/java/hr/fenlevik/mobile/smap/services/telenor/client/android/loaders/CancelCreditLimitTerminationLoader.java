/*
 * Sends one request through TelenorClientService, connected under the operation name
 * "cancelCreditLimitTerminationTN". It calls withdrawRequest with product type, work item number,
 * reason and customer id, in that order. The CommandResultTN returned, or any exception thrown
 * while connecting or calling, is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CancelCreditLimitTerminationLoader extends ClientLoader {
	private String productType;
	private String workItemNumber;
	private String reason;
	private String customerId;

	public CancelCreditLimitTerminationLoader(Context context, String productType, String workItemNumber, String reason, String customerId) {
		super(context);
		this.productType = productType;
		this.workItemNumber = workItemNumber;
		this.reason = reason;
		this.customerId = customerId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService service = connect(TelenorClientService.class, "cancelCreditLimitTerminationTN");
			// All four arguments are Strings, so their order here must match the service method's
			// parameter order.
			CommandResultTN data = service.withdrawRequest(productType, workItemNumber, reason, customerId);
			return new TaskResult(data);
		} catch (Exception exception) {
			return new TaskResult(exception);
		}
	}
}
