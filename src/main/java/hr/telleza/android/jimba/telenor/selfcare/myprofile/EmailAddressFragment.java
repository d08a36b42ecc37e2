/*
 * Dialog that collects a new email address and submits it for confirmation. The next button checks
 * the text with TelenorUtils.isValidEmail and, if it passes, runs EmailConfirmationLoader as a
 * child fragment with the user name stored in AppPreferences. onSuccess then shows a message
 * quoting the entered address, and handleError deals with server errors. The success message
 * carries this dialog's tag, and onChoice dismisses the dialog whatever choice arrives.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EmailConfirmationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EmailConfirmationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EmailConfirmationResultHandler;

/**
 * Implements email address change dialog fragment.
 */
public final class EmailAddressFragment extends TelenorDialogFragment implements View.OnClickListener, ButtonListener,
																				 EmailConfirmationErrorHandler, EmailConfirmationResultHandler {

	private TextView emailField;

	@Override
	public final boolean handleError(ClientException err) {
		// Only server errors are handled here; returning false leaves every other error code to
		// the caller.
		if (ErrorCodes.isServerError(err.getErrorCode())) {
			MessageDialog.show(getChildFragmentManager(), getString(R.string.err_title), getString(R.string.err_message));
			return true;
		}
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.dialog_change_mail;
	}

	@Override
	public final void onSuccess() {
		// Reads emailField when the loader succeeds, so the message shows the field's text at that
		// moment; passes choice code -1 and this dialog's tag.
		MessageDialog.show(getFragmentManager(), getString(R.string.len_lbl_email_change_title), getString(R.string.len_lbl_email_change_message,
				emailField.getText().toString()), null, -1, getTag());
	}

	@Override
	protected final void bindViews(View root) {
		emailField = (TextView) root.findViewById(R.id.my_profile_email_field);

		View cancelButton = root.findViewById(R.id.my_profile_cancel_button);
		cancelButton.setOnClickListener(this);
		View nextButton = root.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		View infoButton = root.findViewById(R.id.my_profile_info_button);
		infoButton.setOnClickListener(this);
	}

	@Override
	public final void onChoice(int choice) {
		// The choice value is ignored; any choice closes the dialog.
		dismiss();
	}

	@Override
	public final void onClick(final View clicked) {
		switch (clicked.getId()) {
			case R.id.nextButton:
				// An invalid address only shows a toast; nothing is sent and the dialog stays open
				// for correction.
				boolean validInput = true;
				if (!TelenorUtils.isValidEmail(emailField.getText().toString())) {
					Toast.makeText(getActivity(), R.string.err_email, Toast.LENGTH_LONG).show();
					validInput = false;
				}
				if (validInput) {
					// The loader runs under the child fragment manager, so its outcome arrives at
					// onSuccess or handleError on this dialog.
					new EmailConfirmationLoader().setUserDetails(AppPreferences.getUserName(getActivity()),
							emailField.getText().toString())
												 .execute(getChildFragmentManager());

				}
				break;
			case R.id.my_profile_cancel_button:
				dismiss();
				break;
			case R.id.my_profile_info_button:
				MessageDialog.show(getFragmentManager(), getString(R.string.len_lbl_email_info_title), getString(R.string.len_lbl_email_info_message));
				break;
		}
	}

}
