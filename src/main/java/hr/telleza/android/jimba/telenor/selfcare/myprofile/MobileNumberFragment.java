/*
 * Dialog for entering a mobile number, used for both the old-number step and the new-number step
 * depending on isNewNumber. The next button checks the number built from three input views. With a
 * non-empty oldNumber it requests an "sms-otp" challenge through SxsChallengeLoader; otherwise it
 * validates the number with MsisdnValidationRequest. Either success callback removes this dialog
 * in a back-stacked transaction and shows ValidateNewNumberFragment with the challenge. State is
 * set in newInstance and carried over recreation by the instance-state bundle.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnValidationRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeResultHandler;

/**
 * Implements mobile number change dialog fragment.
 */
public final class MobileNumberFragment extends TelenorDialogFragment implements View.OnClickListener, ButtonListener,
																				 MsisdnResultHandler, SxsChallengeErrorHandler,
																				 SxsChallengeResultHandler {

	private boolean isNewNumber;
	private String oldNumber;
	private PartyDataContactTN contact;
	/**
	 * The new entry must not equal this number; it is normalized with formatMatchedPhone so it
	 * compares in the same form as getEnteredNumber.
	 */
	private String forbiddenNumber;
	private TextView areaCodeView;
	private TextView numberView;
	private TextView codeView;

	/**
	 * Fields are set directly rather than through arguments, so only onSaveInstanceState and
	 * onCreate keep them over recreation.
	 */
	public static MobileNumberFragment newInstance(boolean isNewNumber, String oldNumber, PartyDataContactTN contact, String forbiddenNumber) {
		MobileNumberFragment fragment = new MobileNumberFragment();
		fragment.isNewNumber = isNewNumber;
		// Normalized once here; values restored in onCreate are already in this form.
		fragment.oldNumber = TelenorUtils.formatMatchedPhone(oldNumber);
		fragment.contact = contact;
		fragment.forbiddenNumber = TelenorUtils.formatMatchedPhone(forbiddenNumber);
		return fragment;
	}

	private String getEnteredNumber() {
		// Built fresh from the three views on each call, so it always reflects the current text.
		return TelenorUtils.formatPhoneFromViews(areaCodeView, numberView, codeView);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isNewNumber = savedInstanceState.getBoolean("isNewNumber");
			oldNumber = savedInstanceState.getString("oldNumber");
			contact = savedInstanceState.getParcelable("contact");
			forbiddenNumber = savedInstanceState.getString("forbiddenNumber");
		}
	}

	@Override
	public final void handleResult(String challenge) {
		// Removing this dialog in a back-stacked transaction lets Back bring it back; the tag
		// differs from the one used in onMsisdnValidated.
		ValidateNewNumberFragment.newInstance(isNewNumber, oldNumber, getEnteredNumber(), challenge, contact).show(
				getFragmentManager().beginTransaction().remove(this).addToBackStack(null), "ValidateNewNumberDialogOldNumber");
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.dialog_change_mobile;
	}

	@Override
	protected final void bindViews(View root) {
		// The layout's default texts serve the new-number step; the old-number step replaces title
		// and info.
		if (!isNewNumber) {
			TextView title = (TextView) root.findViewById(R.id.my_profile_title);
			title.setText(getString(R.string.len_lbl_old_mobile_number_title));
			TextView info = (TextView) root.findViewById(R.id.my_profile_info);
			info.setText(getString(R.string.len_lbl_old_mobile_number_info));
		}
		areaCodeView = (TextView) root.findViewById(R.id.mobile_number_area_code);
		numberView = (TextView) root.findViewById(R.id.mobile_number_number);
		codeView = (TextView) root.findViewById(R.id.mobile_number_code);
		View infoButton = root.findViewById(R.id.my_profile_info_button);
		infoButton.setOnClickListener(this);
		View cancelButton = root.findViewById(R.id.my_profile_cancel_button);
		cancelButton.setOnClickListener(this);
		View nextButton = root.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
	}

	@Override
	public final boolean handleError(ClientException err) {
		int errCode = err.getErrorCode();
		if (ErrorCodes.isServerError(errCode)) {
			MessageDialog.show(getChildFragmentManager(), getString(R.string.err_title), getString(R.string.err_message));
			return true;
		}
		// For these three codes the mapped message gets an OK button whose choice code is the
		// error code itself, so onChoice receives it.
		switch (errCode) {
			case 1479:
			case 1481:
			case 1482:
				MessageDialog.show(getChildFragmentManager(), getString(R.string.err_title), ErrorMessages.getErrorMessage(getActivity(), err), getString(R.string.ok_button),
						errCode, null);
				return true;
		}
		return false;
	}

	@Override
	public final void onChoice(int choice) {
		// Only 1479 and 1482 pop the whole back stack (null name with the inclusive flag); 1481
		// leaves it as is.
		switch (choice) {
			case 1479:
			case 1482:
				getFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
				break;
		}
	}

	@Override
	public final void onMsisdnValidated(String challenge) {
		ValidateNewNumberFragment.newInstance(isNewNumber, oldNumber, getEnteredNumber(), challenge, contact).show(
				getFragmentManager().beginTransaction().remove(this).addToBackStack(null), "ValidateNewNumberDialogNewNumber");
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isNewNumber", isNewNumber);
		outState.putString("oldNumber", oldNumber);
		outState.putParcelable("contact", contact);
		outState.putString("forbiddenNumber", forbiddenNumber);
	}

	@Override
	public final void onClick(final View clicked) {
		switch (clicked.getId()) {
			case R.id.nextButton:
				boolean validPhone = true;
				// Checks run in order and the first failure shows a toast: format, then field
				// lengths (area code and number non-empty, code at least 6 characters), then
				// equality with forbiddenNumber. Example: a 5-character code fails the second
				// check.
				if (!TelenorUtils.isFormattedPhone(getEnteredNumber())) {
					Toast.makeText(getActivity(), R.string.err_phone, Toast.LENGTH_LONG).show();
					validPhone = false;
				} else if (areaCodeView.length() <= 0 || numberView.length() <= 0 || codeView.length() < 6) {
					Toast.makeText(getActivity(), R.string.err_phone, Toast.LENGTH_LONG).show();
					validPhone = false;
				} else if (TelenorUtils.areEqual(getEnteredNumber(), forbiddenNumber)) {
					Toast.makeText(getActivity(), R.string.slf_err_new_number_is_old_number, Toast.LENGTH_LONG).show();
					validPhone = false;
				}
				if (validPhone) {
					// Choosing the loader decides which success callback follows: handleResult for
					// the challenge, onMsisdnValidated for the MSISDN check.
					if (oldNumber != null && !TextUtils.isEmpty(oldNumber)) {
						new SxsChallengeLoader().setAuthenticationData("sms-otp", "").execute(getChildFragmentManager());
					} else {
						// A null or empty oldNumber is replaced by the entered number.
						new MsisdnValidationRequest().setMsisdn(TextUtils.isEmpty(oldNumber) ? getEnteredNumber() : oldNumber).execute(getChildFragmentManager());
					}
				}
				break;
			case R.id.my_profile_cancel_button:
				dismiss();
				break;
			case R.id.my_profile_info_button:
				// Only the title depends on isNewNumber; both steps show the same info message.
				MessageDialog
						.show(getFragmentManager(), getString(isNewNumber ? R.string.len_lbl_mobile_number_info_title : R.string.len_lbl_old_mobile_number_title),
								getString(R.string.len_lbl_old_mobile_number_info_message));
				break;
		}
	}
}
