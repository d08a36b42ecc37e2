/*
 * Loader that submits a GDPR approval using the five values fixed at construction. fetchResult
 * connects to ExtendedService, calls gdprSetApprovalTN, and returns the GDPRApprovalTN or any
 * caught exception inside a TaskResult. This way failures reach the controller as a result object
 * rather than as a throw.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldListTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldListTN;

public final class GdprSetApprovalTask extends ClientLoader {
	private String productCode;
	private String phoneNumber;
	private ToggleFieldListTN toggleFieldList;
	private TextboxFieldListTN textboxFieldList;
	private String buttonId;

	public GdprSetApprovalTask(Context context, String productCode,
			String phoneNumber, ToggleFieldListTN toggleFieldList,
			TextboxFieldListTN textboxFieldList, String buttonId) {
		super(context);
		this.productCode = productCode;
		this.phoneNumber = phoneNumber;
		this.toggleFieldList = toggleFieldList;
		this.textboxFieldList = textboxFieldList;
		this.buttonId = buttonId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			ExtendedService service = connect(
					ExtendedService.class, "gdprSetApprovalTN");
			// Arguments bind by position: phoneNumber fills the parameter declared as btnRedirect,
			// and the toggle and textbox lists fill toggleList and keyValueList.
			return new TaskResult(service.gdprSetApprovalTN(this.productCode,
					this.phoneNumber, this.toggleFieldList,
					this.textboxFieldList, this.buttonId));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
