/*
 * Registration step one: a form for name, surname, a phone number split over three fields, email
 * and a consent checkbox. Pressing continue runs the Saripaar validator against rules registered
 * in bindViews. On success, onValidationSucceeded builds a fresh RegistrationData and starts an
 * MSISDN validation request. When the number comes back through onMsisdnValidated, the email and
 * phone are saved to AppPreferences and the flow moves on to OtpFragment. On failure,
 * onValidationFailed marks the first offending view with an error.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.common.LettersOnlyFilter;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnValidationRequest;

public final class RegistrationFormFragment extends RegistrationBaseFragment
    implements View.OnClickListener, ValidationListener, MsisdnResultHandler {

  private TextView nameView;
  private TextView surnameView;
  private TextView field1View;
  private TextView field2View;
  private TextView field3View;
  private TextView emailView;
  private TextView termsView;
  private CheckBox consentCheckBox;
  private View continueButton;
  /**
   * Created in bindViews with this fragment as both its controller and its listener; it is used
   * only by the continue button.
   */
  private Validator validator;

  /**
   * Required public no-argument constructor for fragment recreation.
   */
  public RegistrationFormFragment() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_registration;
  }

  @Override
  protected void bindViews(View view) {
    nameView = view.findViewById(R.id.info_name);
    surnameView = view.findViewById(R.id.info_surname);
    field1View = view.findViewById(R.id.field_1);
    field2View = view.findViewById(R.id.field_2);
    field3View = view.findViewById(R.id.field_3);
    emailView = view.findViewById(R.id.email);
    termsView = view.findViewById(R.id.terms);
    consentCheckBox = view.findViewById(R.id.consent_info);
    continueButton = view.findViewById(R.id.continue_button);

    // Name and surname accept letters only, so the length rules below count letters only.
    TelenorUtils.addInputFilter(nameView, new LettersOnlyFilter());
    TelenorUtils.addInputFilter(surnameView, new LettersOnlyFilter());
    continueButton.setOnClickListener(this);
    // This button closes the whole activity (see onClick) rather than going back one step.
    view.findViewById(R.id.good_button).setOnClickListener(this);
    view.findViewById(R.id.consent_info_text).setOnClickListener(this);
    view.findViewById(R.id.help).setOnClickListener(this);

    termsView.append(" ");
    // The appended span gets this fragment as its listener; the R.id.terms case in onClick opens
    // the terms link in a browser.
    termsView.append(FormatHelper.createClickableSpan(getString(R.string.terms_of_use), this));
    FormatHelper.enableLinks(termsView);


    FragmentActivity activity = getActivity();
    validator = new Validator(this);
    validator.setValidationListener(this);

    // Name and surname share the same minimum length, which ResourceDefaults derives from the
    // activity.
    validator.put(nameView,
        FieldRules.minLength(getString(R.string.regex_text, ResourceDefaults.getNameLength(activity)), ResourceDefaults.getNameLength(activity), true));

    validator.put(surnameView,
        FieldRules.minLength(getString(R.string.first_name_surname_parts_length, surnameView.getHint().toString(), ResourceDefaults.getNameLength(activity)), ResourceDefaults.getNameLength(activity), true));

    // The three phone parts need at least 1, 1 and 5 characters; they are joined into one number
    // in onValidationSucceeded.
    validator.put(field1View, FieldRules.minLength(getString(R.string.countries_length), 1, false));
    validator.put(field2View, FieldRules.minLength(getString(R.string.countries_length), 1, false));
    validator.put(field3View, FieldRules.minLength(getString(R.string.countries_length), 5, false));

    validator.put(emailView,
        FieldRules.regex(getString(R.string.invalid_email),
            "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", false));
    // The consent box must be checked, or validation fails with the "you have to accept" message.
    validator.put(consentCheckBox, com.mobsandgeeks.saripaar.Rules.checked(getString(R.string.you_have_to_accept), true));
  }

  @Override
  public int getStepNumber() {
    return 1;
  }

  @Override
  public void onMsisdnValidated(String msisdn) {
    // Stores the validated number on the same RegistrationData that onValidationSucceeded created.
    getRegistrationData().setMsisdn(msisdn);
    RegistrationData data = getRegistrationData();

    // The email lives in the oib field and the phone in the birth-date field; both are copied into
    // preferences before the next step.
    AppPreferences.setEmail(getActivity(), data.getOib());
    AppPreferences.setPhone(getActivity(), data.getBirthDate());

    // The next step receives this same RegistrationData and is shown through showFragment, so Back
    // returns to this form.
    OtpFragment otpFragment = new OtpFragment();
    otpFragment.setRegistrationData(data);
    showFragment(otpFragment, "ValidateMSISDNFragment");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.help: {
        MessageDialog.show(getFragmentManager(), getString(R.string.reg_help_dialog_title),
            getString(R.string.reg_help_dialog_message));
        break;
      }
      // validate() reports back through this fragment's ValidationListener methods, onSubmit and
      // showFieldError.
      case R.id.continue_button: {
        validator.validate();
        break;
      }
      case R.id.good_button: {
        getActivity().finish();
        break;
      }
      case R.id.terms: {
        startActivity(TelenorUtils.createWebIntent(getString(R.string.link_terms)));
        break;
      }
      case R.id.consent_info_text: {
        MessageDialog.show(getFragmentManager(), getString(R.string.info),
            getString(R.string.agree_to_processing_of_personal_data));
        break;
      }
    }
  }

  @Override
  public void onValidationSucceeded() {
    // A new object is built on every successful validation, so nothing from an earlier attempt
    // carries over.
    RegistrationData data = new RegistrationData();
    data.setFirstName(nameView.getText().toString().trim());
    data.setLastName(surnameView.getText().toString().trim());
    // The email text is stored untrimmed, unlike the names.
    data.setOib(emailView.getText().toString());
    // The three phone fields are joined into one string, which is kept in the birth-date field and
    // read back below as the MSISDN to validate.
    data.setBirthDate(TelenorUtils.formatPhoneFromViews(field1View, field2View, field3View));

    setRegistrationData(data);
    MsisdnValidationRequest request = new MsisdnValidationRequest();

    request.setMsisdn(getRegistrationData().getBirthDate());
    // This fragment's tag is passed in the request arguments under the "resultHanlder" key.
    String resultHandlerName = getTag();
    request.getArguments().putString("resultHanlder", resultHandlerName);
    // Unlike ConfirmDialogFragment, this request runs in this fragment's own fragment manager, not
    // a child one.
    request.execute(getFragmentManager());
  }

  @Override
  public void onValidationFailed(View view, Rule error) {
    if (view instanceof EditText) {
      String message = error.getFailureMessage();
      EditText editText = (EditText) view;
      editText.requestFocus();
      // If the rule has no message, a fallback is built from the field's hint with colons
      // stripped, so a hint "Name:" yields "Name".
      editText.setError(message == null ? getString(R.string.count_error, editText.getHint().toString()
          .replace(":", "")) : message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
    } else if (view instanceof CheckBox) {
      String message = error.getFailureMessage();
      CheckBox checkBox = (CheckBox) view;
      checkBox.setError(message == null ? getString(R.string.count_error, checkBox.getHint().toString()
          .replace(":", "")) : message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
      // A failed consent check also opens a warning dialog, since a checkbox error icon is easy to
      // miss.
      MessageDialog.show(getChildFragmentManager(), getString(R.string.warning),
          getString(R.string.you_have_to_accept));
    }
  }
}
