/*
 * Lets the user pick a statement code and a longer-receive option for one income, uploads that
 * request with type "pdf", and passes the upload result back. show stores the request values both
 * in fields and in the argument bundle. bindViews reads them back, sets up the views and starts a
 * classification request whose results fill the spinner through onResult. Pressing create builds
 * an XML parameter string and runs UploadFileTask. onCommunicationRendered then hands the result
 * to a StatementCallback found through requestSource and dismisses.
 */
package hr.telleza.android.jimba.telenor.remittance;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ClassificationValueTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ClassificationRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ClassificationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.util.ArrayList;

import org.jraf.android.backport.switchwidget.Switch;

public final class CreateStatementDialog extends TelenorDialogFragment
		implements View.OnClickListener, UploadFileErrorHandler, UploadFileResultHandler, ClassificationResultHandler {
	private int     requestId;
	private int     requestType;
	private Switch  longerReceiveSwitch;
	private String  documentCode;
	private String  requestSource;
	private Spinner statementSpinner;
	private final String statementType = "pdf";
	private String  incomeId;

	@Override
	protected final int getLayoutId() {
		return R.layout.sep27_2017_dialog_create_statement204745;
	}

	public static void show(FragmentManager fm, int requestId, String incomeId, String documentCode,
	                        int requestType, String requestSource) {
		CreateStatementDialog createStatementDialog = new CreateStatementDialog();
		createStatementDialog.requestId = requestId;
		createStatementDialog.requestType = 1;
		createStatementDialog.incomeId = incomeId;
		createStatementDialog.documentCode = documentCode;
		createStatementDialog.requestSource = requestSource;
		// The bundle is what lets the values survive when the system recreates the fragment; the
		// direct field writes only cover the first instance.
		Bundle args = new Bundle();
		args.putInt("requestId", requestId);
		args.putInt("requestType", 1);
		args.putString("incomeId", incomeId);
		args.putString("documentCode", documentCode);
		args.putString("requestSource", requestSource);
		createStatementDialog.setArguments(args);
		createStatementDialog.show(fm, "RemittanceCreateStatementDialog");
	}

	@Override
	protected final void bindViews(View v) {
		Bundle args = getArguments();
		// When arguments exist they replace the fields. The document code then picks the direction
		// label: "DevPPStatementOfCompletedWork", in any letter case, selects the completed-work
		// label, and every other code, null included, gets the payments label.
		if (args != null) {
			this.requestId = args.getInt("requestId");
			this.requestType = args.getInt("requestType");
			this.incomeId = args.getString("incomeId");
			this.documentCode = args.getString("documentCode");
			this.requestSource = args.getString("requestSource");
		}
		((TextView) v.findViewById(R.id.directionTextView)).setText(getString("DevPPStatementOfCompletedWork"
				                                                              .equalsIgnoreCase(documentCode) ?
		                                                                         R.string.dialog_spinner_statement_of_completed_work_label : R.string.dialog_spinner_statement_of_payments_label));
		v.findViewById(R.id.cancelButton).setOnClickListener(this);
		v.findViewById(R.id.createStatementButton).setOnClickListener(this);
		this.longerReceiveSwitch = (Switch) v.findViewById(R.id.longerReceiveSwitch);
		this.statementSpinner = (Spinner) v.findViewById(R.id.filter_spinner_dialog);
		// The spinner starts empty and is filled only when the "FCYIncomeStatementCodes"
		// classifications arrive in onResult, so creating a statement before then sends an empty
		// statement code.
		ClassificationSpinnerAdapter classificationSpinnerAdapter = new ClassificationSpinnerAdapter(getActivity());
		this.statementSpinner.setAdapter(classificationSpinnerAdapter);

		ClassificationRequest classificationsRequest = new ClassificationRequest();
		classificationsRequest.setSchema("FCYIncomeStatementCodes");
		classificationsRequest.execute(getChildFragmentManager());
	}

	private ClassificationSpinnerAdapter getStatementAdapter() {
		return (ClassificationSpinnerAdapter) this.statementSpinner.getAdapter();
	}

	@Override
	public final void onResult(ArrayList values) {
		ClassificationSpinnerAdapter adapter = getStatementAdapter();
		adapter.addAll(values);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final boolean onRenderCommunicationError(ClientException e) {
		// Returns false for every communication error, without handling any itself.
		return false;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancelButton: {
				dismiss();
				break;
			}
			case R.id.createStatementButton: {
				// With no selection the position is -1, and with an empty spinner no position is
				// in range; both leave the statement code as an empty string.
				int position = this.statementSpinner.getSelectedItemPosition();
				ClassificationValueTN item = position >= 0 && position < getStatementAdapter().getCount() ?
						(ClassificationValueTN) getStatementAdapter().getItem(position) : null;
				String statementCode;
				if (item != null) {
					statementCode = item.getCode();
				} else {
					statementCode = "";
				}
				// For code "A1", the switch on and income "77", this yields
				// <parameters><StatementCode>A1</StatementCode><LongerReceive>True</LongerReceive><FCYIncomeId>77</FCYIncomeId></parameters>.
				String parameters = "<parameters><StatementCode>" + statementCode + "</StatementCode><LongerReceive>" + (this.longerReceiveSwitch.isChecked() ? "True" : "False") + "</LongerReceive><FCYIncomeId>" + this.incomeId + "</FCYIncomeId></parameters>";
				UploadFileTask task = new UploadFileTask();
				// The document is uploaded with type "pdf" and the code the dialog was opened
				// with.
				task.setUploadData(parameters, this.statementType, this.documentCode, new UploadFileRequestTN());
				task.execute(getChildFragmentManager());
				break;
			}
		}
	}

	@Override
	public final void onCommunicationRendered(String result) {
		// If no StatementCallback is found for requestSource, the result is dropped, but the
		// dialog still closes.
		StatementCallback callback = (StatementCallback)TelenorUtils.findFragmentOfType(this.requestSource, this, StatementCallback.class);
		if (callback != null) {
			callback.onStatementChosen(this.requestId, this.requestType, result, this.documentCode);
		}
		dismiss();
	}
}
