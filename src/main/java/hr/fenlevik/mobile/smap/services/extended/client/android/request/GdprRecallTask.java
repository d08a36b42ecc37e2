/*
 * Loader that sends a GDPR recall for the product code and button id fixed at construction.
 * fetchResult connects to ExtendedService, calls gdprRecallTN, and returns its GDPRApprovalTN, or
 * any caught exception, wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;

public final class GdprRecallTask extends ClientLoader {
	private String productCode;
	private String buttonId;

	public GdprRecallTask(Context context, String productCode, String buttonId) {
		super(context);
		this.productCode = productCode;
		this.buttonId = buttonId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			ExtendedService service = connect(
					ExtendedService.class, "gdprRecallTN");
			return new TaskResult(service.gdprRecallTN(this.productCode,
					this.buttonId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
