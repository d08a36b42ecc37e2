/*
 * Drives the one-time-code step of registration: the user types the code, and the confirm button
 * sends it to the server in an OtpValidationRequest run on the child fragment manager. The outcome
 * comes back through the two handler interfaces. onResult stores the returned string on the
 * RegistrationData and opens the PIN screen, while onError turns a set of error codes into
 * dialogs. The RegistrationData arrives through onRegistrationDataUpdated and is passed on to the
 * next fragment. bindViews must run before any text or click callback, since those read the view
 * fields it fills.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpValidationRequest;

public class OtpFragment extends RegistrationBaseFragment
    implements TextWatcher, View.OnClickListener, RegistrationDataUpdateListener, OtpErrorHandler,
    OtpResultHandler {
  /**
   * These views are set in bindViews and stay null until it has run.
   */
  private TextView codeField;
  private TextView errorView;
  private View confirmButton;

  /**
   * Enables confirm as soon as the field holds any character. The exact-length check happens on
   * click, so a 3-character code still enables the button but is rejected there.
   */
  private void updateConfirmButton() {
    confirmButton.setEnabled(codeField.length() > 0);
  }

  @Override
  public final void onRegistrationDataUpdated(RegistrationData registrationData) {
    setRegistrationData(registrationData);
  }

  /**
   * Returns true when the error was shown to the user here, and false for codes this fragment does
   * not handle, reporting them as not handled.
   */
  @Override
  public boolean onError(ClientException clientException) {
    // Server errors are tested first, so a code that counts as one never reaches the switch below.
    // This dialog goes to the fragment manager rather than the child one.
    if (ErrorCodes.isServerError(clientException.getErrorCode())) {
      MessageDialog
          .show(getFragmentManager(), getString(R.string.error_title), getString(R.string.server_error));

      return true;
    }

    switch (clientException.getErrorCode()) {
      // This dialog uses the child fragment manager and passes the OK label and this fragment's
      // tag along with the message.
      case 1482:
        MessageDialog
            .show(getChildFragmentManager(), getString(R.string.error_title),
                ErrorMessages.getErrorMessage(getActivity(), clientException), getString(R.string.ok), 0,
                getTag());

        return true;
      // Offers a confirm dialog built from the registration data, under the same ResendOTPDialog
      // tag used by the need-code link in onClick.
      case 1481:
        ConfirmDialogFragment.newInstance(getString(R.string.otp_expired), getRegistrationData(), true).
            show(getFragmentManager(), "ResendOTPDialog");

        return true;
      case 1479:
        MessageDialog
            .show(getChildFragmentManager(), getString(R.string.error_title),
                getString(R.string.must_update_msisdn), getString(R.string.ok), 0, getTag());

        return true;
      // Same confirm dialog as above, but its text comes from ErrorMessages for this exception.
      case 1521:
        ConfirmDialogFragment
            .newInstance(ErrorMessages.getErrorMessage(getActivity(), clientException), getRegistrationData(),
                true)
            .show(getFragmentManager(), "ResendOTPDialog");

        return true;
      // Any other code falls through unhandled.
      default:
        return false;
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    updateConfirmButton();
  }

  @Override
  protected final void bindViews(View view) {
    codeField = (TextView)view.findViewById(R.id.otp_code_field);
    confirmButton = view.findViewById(R.id.otp_confirm_button);
    errorView = (TextView)view.findViewById(R.id.otp_error_view);
    // The error view starts empty and hidden each time the views are bound.
    errorView.setText(null);
    errorView.setVisibility(View.GONE);

    // Registered once the field is found, so every edit re-evaluates the confirm button through
    // afterTextChanged.
    codeField.addTextChangedListener(this);

    view.findViewById(R.id.otp_need_code_view).setOnClickListener(this);
    view.findViewById(R.id.registration_back).setOnClickListener(this);
    confirmButton.setOnClickListener(this);

    ((TextView)view.findViewById(R.id.otp_confirmation_text)).setText(
        getString(R.string.otp_confirmation,
            AppPreferences.getPhone(getActivity())));

    // Sets the starting state: with an empty field the button begins disabled.
    updateConfirmButton();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final int getStepNumber() {
    // The screen is numbered 3 when porting and 2 otherwise.
    return (getRegistrationData().getPorting()) ? 3 : 2;
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_registration_otp;
  }

  protected void openCreatePinScreen() {
    PinFragment fragment = new PinFragment();

    // Passes the RegistrationData on so the PIN step works with the values gathered so far.
    fragment.setRegistrationData(getRegistrationData());

    showFragment(fragment, "CreateYourPinFragment");
  }

  @Override
  public final void onResult(String msisdn) {
    // Stores the string delivered with the result on the registration data before leaving this
    // screen.
    getRegistrationData().setEmail(msisdn);
    openCreatePinScreen();
  }

  @Override
  public void onClick(android.view.View view) {
    switch (view.getId()) {
      case R.id.otp_need_code_view:
        ConfirmDialogFragment
            .newInstance(R.string.msisdn_change_title, getString(R.string.resend_otp_dialog_text),
                getRegistrationData(), true).show(getFragmentManager(), "ResendOTPDialog");

        break;
      case R.id.otp_confirm_button:
        boolean valid = true;

        // Only a code of exactly 6 characters is sent. For example, 5 characters shows the toast
        // and leaves valid false, so no request goes out.
        if (codeField.length() != 6) {
          Toast.makeText(getActivity(), R.string.otp_invalid, Toast.LENGTH_LONG).show();

          valid = false;
        }

        if (valid) {
          String otp = codeField.getText().toString();

          // When porting, the stored PIN is sent with the birth date and code; otherwise null goes
          // in its place.
          if (getRegistrationData().getPorting()) {
            OtpValidationRequest request = new OtpValidationRequest();
            request.setOtpData(getRegistrationData().getBirthDate(), otp, getRegistrationData().getPin());

            // The request runs on the child fragment manager, and its result or error comes back
            // through onResult or onError.
            request.execute(getChildFragmentManager());
          }else {
            OtpValidationRequest request = new OtpValidationRequest();
            request.setOtpData(getRegistrationData().getBirthDate(), otp, null);

            request.execute(getChildFragmentManager());
          }
        }

        break;
      case R.id.registration_back:
        // Back finishes the whole activity instead of stepping back one screen.
        getActivity().finish();

        break;
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
