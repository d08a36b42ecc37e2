/*
 * Fragment that submits a GDPR approval made of a product code, a phone number, toggle and textbox
 * field lists, and a button id. setParameters fills all five values before the loader starts, and
 * onCreateLoader copies them into a GdprSetApprovalTask. onSaveInstanceState and onCreate carry
 * them across recreation, the strings with putString and the lists with putParcelable. The
 * resulting GDPRApprovalTN goes to a GdprSetApprovalListener, and a ClientException goes to a
 * GdprSetApprovalErrorHandler.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldListTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.ToggleFieldListTN;

final public class GdprSetApprovalController extends TaskFragment {
	private String productCode;
	private String phoneNumber;
	/**
	 * Held by reference and handed to the task as is. Saving it with putParcelable requires the
	 * type to be Parcelable.
	 */
	private ToggleFieldListTN toggleFieldList;
	private TextboxFieldListTN textboxFieldList;
	private String buttonId;

	@Override
	public final Loader onCreateLoader(int request, Bundle args) {
		return new GdprSetApprovalTask(getActivity(), productCode, phoneNumber,
				toggleFieldList, textboxFieldList, buttonId);
	}

	/**
	 * Replaces all five values at once and returns this. Only references to the lists are stored,
	 * so later changes to their contents are seen by any task built afterwards.
	 */
	public final GdprSetApprovalController setParameters(String productCode,
			String phoneNumber, ToggleFieldListTN toggleFieldList,
			TextboxFieldListTN textboxFieldList, String buttonId) {
		this.productCode = productCode;
		this.phoneNumber = phoneNumber;
		this.toggleFieldList = toggleFieldList;
		this.textboxFieldList = textboxFieldList;
		this.buttonId = buttonId;
		return this;
	}

	/**
	 * Restores all five fields when saved state exists. The lists come back under the keys written
	 * in onSaveInstanceState, cast to their own types.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.productCode = savedInstanceState.getString("product_code");
			this.phoneNumber = savedInstanceState.getString("phone_number");
			this.toggleFieldList = (ToggleFieldListTN) savedInstanceState
					.getParcelable("toggle_field_list");
			this.textboxFieldList = (TextboxFieldListTN) savedInstanceState
					.getParcelable("textbox_field_list");
			this.buttonId = savedInstanceState.getString("button_id");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		GDPRApprovalTN resultTN = (GDPRApprovalTN) result;
		GdprSetApprovalListener resultHandler = (GdprSetApprovalListener) findInstance(
				"resultHanlder", GdprSetApprovalListener.class);
		if (resultHandler != null) {
			resultHandler.onResult(resultTN);
		}
	}

	@Override
	protected final boolean handleError(ClientException ex) {
		// Returns true whenever a handler is found, regardless of what onError returns, and false
		// otherwise.
		GdprSetApprovalErrorHandler errorHandler = (GdprSetApprovalErrorHandler) findInstance(
				"errorHandler", GdprSetApprovalErrorHandler.class);
		if (errorHandler != null) {
			errorHandler.onError(ex);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("product_code", this.productCode);

		outState.putString("phone_number", this.phoneNumber);

		outState.putParcelable("toggle_field_list", this.toggleFieldList);

		outState.putParcelable("textbox_field_list", this.textboxFieldList);

		outState.putString("button_id", this.buttonId);
	}
}
