/*
 * Confirmation dialog that shows a title and message and, on the positive button, starts one of
 * two requests in its child fragment manager. When forRegistration is true it runs an MSISDN
 * validation request; otherwise it runs a login task. The answer comes back through handleResult
 * or onMsisdnValidated. Both write a value into the shared RegistrationData, pass it to the
 * nearest RegistrationDataUpdateListener and then dismiss. The dialog's fields are set directly
 * rather than through fragment arguments, so onSaveInstanceState and onCreate must persist and
 * restore all four under matching keys.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthenticationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnValidationRequest;

public final class ConfirmDialogFragment extends TelenorDialogFragment
  implements View.OnClickListener, AuthenticationResultHandler, MsisdnResultHandler {

  /**
   * String resource id for the title; it defaults to 0 when restored from a bundle that lacks it.
   */
  private int titleRes;
  private String message;
  private boolean forRegistration;
  private RegistrationData registrationData;

  /**
   * Android recreates fragments through a public no-argument constructor, so this must stay.
   */
  public ConfirmDialogFragment() {
  }

  public static ConfirmDialogFragment newInstance(String message, RegistrationData data,
                                                  boolean forRegister) {
    // Uses the default registration-confirmation title.
    return newInstance(R.string.registration_data_confirmation, message, data, forRegister);
  }

  public static ConfirmDialogFragment newInstance(int titleRes, String message,
                                                  RegistrationData data, boolean forRegister) {
    // The values live only in fields, not in arguments, which is why onSaveInstanceState writes
    // every one of them back out.
    ConfirmDialogFragment fragment = new ConfirmDialogFragment();
    fragment.titleRes = titleRes;
    fragment.message = message;
    fragment.registrationData = data;
    fragment.forRegistration = forRegister;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      titleRes = savedInstanceState.getInt("title", 0);
      message = savedInstanceState.getString("message");
      registrationData = savedInstanceState.getParcelable("registrationData");
      // Stored as a byte (1 or 0), so any non-zero byte reads back as true.
      forRegistration = savedInstanceState.getByte("isForRegistration") != 0;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_confirm;
  }

  @Override
  protected void bindViews(View view) {
    TextView title = view.findViewById(R.id.title);
    title.setText(titleRes);

    TextView messageField = view.findViewById(R.id.message);
    messageField.setText(message);

    // The positive button always reads "sign up" and is tinted green, whichever request it will
    // start.
    TextView positive = view.findViewById(R.id.good_button);
    positive.setText(R.string.registration_data_sign_up);
    positive.setBackgroundResource(R.drawable.button_green_background);
    positive.setOnClickListener(this);

    TextView negative = view.findViewById(R.id.back_button);
    negative.setText(R.string.i_understand);
    negative.setOnClickListener(this);
  }

  @Override
  public void handleResult(AuthenticationResponseTN response) {
    // The lookup starts from this fragment. If no RegistrationDataUpdateListener is found, the
    // data is left untouched, but the dialog still dismisses.
    RegistrationDataUpdateListener listener = TelenorUtils.
        findFragmentOfType(null, this, RegistrationDataUpdateListener.class);
    if (listener != null) {
      // The response's getOtp value is stored through setMsisdn before the listener is notified.
      registrationData.setMsisdn(response.getOtp());
      listener.onRegistrationDataUpdated(registrationData);
    }
    dismiss();
  }

  @Override
  public void onMsisdnValidated(String value) {
    // Same pattern as handleResult, except that the validated value itself becomes the MSISDN.
    RegistrationDataUpdateListener listener = TelenorUtils.
        findFragmentOfType(null, this, RegistrationDataUpdateListener.class);
    if (listener != null) {
      registrationData.setMsisdn(value);
      listener.onRegistrationDataUpdated(registrationData);
    }
    dismiss();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("title", titleRes);
    outState.putString("message", message);
    outState.putParcelable("registrationData", registrationData);
    // The key names here must match those read in onCreate, or the restored state comes back as
    // defaults.
    outState.putByte("isForRegistration", (byte) (forRegistration ? 1 : 0));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_button: {
        dismiss();
        break;
      }
      case R.id.good_button: {
        // Registration mode validates a number; the other mode logs in with two fields from the
        // same RegistrationData.
        if (forRegistration) {
          MsisdnValidationRequest msisdnValidationRequest = new MsisdnValidationRequest();
          // The number sent is the value held in the birth-date field, which
          // RegistrationFormFragment fills with the phone number it builds from three input
          // fields.
          msisdnValidationRequest.setMsisdn(registrationData.getBirthDate());
          // The request is hosted by this dialog's child fragment manager, so it is torn down
          // together with the dialog.
          msisdnValidationRequest.execute(getChildFragmentManager());
        } else {
          LoginTask loginTask = new LoginTask();
          loginTask.setCredentials(registrationData.getStreet(), registrationData.getHouseNumber());
          loginTask.execute(getChildFragmentManager());
        }
      }
    }
  }
}
