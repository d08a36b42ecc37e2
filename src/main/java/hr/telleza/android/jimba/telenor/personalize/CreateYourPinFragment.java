/*
 * Collects a PIN twice and a device name during registration, then runs a three-step server flow
 * picked by the nextStep field. Pressing next calls proceed(). In addNewDevice it validates input,
 * stores the PIN and name in the shared RegistrationData and sends a SessionRequest. refresh()
 * switches to createServiceActivation and runs a CreateServiceActivationTask. onResult(String)
 * receives an activation code and switches to activateToken, which shows a DataLoaderDialog backed
 * by the TokenAuthLoader from findExistingLoader. A token result with a session stores it, may
 * push the push-registration id as a user property, and ends in completeRegistration; nextStep,
 * activationCode and campaignArguments survive recreation through the saved-state bundle.
 */
package hr.telleza.android.jimba.telenor.personalize;

import androidx.loader.content.Loader;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.gcm.GcmRegistration;
import hr.telleza.android.jimba.telenor.registration.CampaignOfferCallback;
import hr.telleza.android.jimba.telenor.registration.RegistrationBaseFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.token.activation.TokenAuthLoader;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.PinEditLayout;
import hr.fenlevik.mobile.smap.services.msgs.client.android.data.KeyValue;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.ErrorHandler;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.ResultHandler;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.UserPropsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreateServiceActivationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceActivationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SessionRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.Refreshable;

import java.util.ArrayList;

import rs.brarilor.TelenorApp;

public final class CreateYourPinFragment extends RegistrationBaseFragment implements TextWatcher, View.OnClickListener, LoaderCallback, ChoiceListener, ErrorHandler, ResultHandler, ServiceActivationResultHandler, Refreshable {
   private PinEditLayout pinLayout;
   /**
    * Package-visible so that PinTextWatcher can open this layout's keypad once the first PIN has
    * text.
    */
   PinEditLayout confirmPinLayout;
   private FontEditText pinEdit;
   private FontEditText confirmPinEdit;
   private TextView msisdnField;
   private View nextButton;
   /**
    * Set by onResult(String); its spaces are removed only when it is handed to the loader dialog.
    */
   private String activationCode;
   /**
    * Server call that proceed() runs next; a fresh create starts at addNewDevice, and a recreate
    * restores it from the saved state.
    */
   private PersonalizeStep nextStep;
   /**
    * Creation arguments, kept across recreation so completeRegistration can read the "campaign"
    * parcelable and the "logged_in" flag.
    */
   private Bundle campaignArguments;

   private void updateNextButton() {
      // Only the length of the text in msisdnField decides this, compared with the configured
      // minimum name length; the PINs are checked later, in isInputValid, when next is pressed.
      this.nextButton.setEnabled(this.msisdnField.length() >= ResourceDefaults.getMinNameLength(this.getActivity()));
   }

   // Both PINs must match and be at least 4 characters long
   private boolean isInputValid() {
      String pin = this.pinLayout.getPin();
      String confirmedPin = this.confirmPinLayout.getPin();
      // Three outcomes: matching but shorter than 4 shows the enter-PIN toast; matching and not
      // linear according to TelenorUtils.isLinearString is valid only when msisdnField is
      // non-empty; a mismatch or a linear PIN shows the PIN-info toast. For example "12"/"12"
      // takes the first branch and "5831"/"5830" the last, and both return false.
      if(pin.equals(confirmedPin) && pin.length() < 4) {
         // The duration 1 is Toast.LENGTH_LONG.
         Toast.makeText(this.getActivity(), R.string.card_pin_must_enter_pin, 1).show();
      } else if(pin.equals(confirmedPin) && !TelenorUtils.isLinearString(pin)) {
         return this.msisdnField.length() > 0;
      } else {
         Toast.makeText(this.getActivity(), R.string.registration__pin_info_message, 1).show();
      }

      return false;
   }

   private void completeRegistration() {
      // The user name saved in preferences is read from the street field of RegistrationData.
      AppPreferences.setUserName(this.getActivity(), this.getRegistrationData().getStreet());
      // If TelenorUtils finds no CampaignOfferCallback for this fragment, registration ends here
      // without notifying anyone.
      CampaignOfferCallback callback = (CampaignOfferCallback)TelenorUtils.findFragmentOfType(null, this, CampaignOfferCallback.class);
      if(callback != null) {
         // Expects campaignArguments to hold a parcelable under "campaign"; a missing "logged_in"
         // entry reads as false.
         callback.onCampaignOfferSelected((CampaignOfferInfoTN)this.campaignArguments.getParcelable("campaign"), this.campaignArguments.getBoolean("logged_in"));
      }

   }

   private void proceed() {
      TelenorUtils.hideKeyboard(this.getActivity(), this.msisdnField);
      switch(this.nextStep) {
      case addNewDevice:
         if(this.isInputValid()) {
            RegistrationData data = this.getRegistrationData();
            // The PIN goes into the nationality field and the device name into the city field;
            // findExistingLoader later reads the PIN back from nationality.
            data.setNationality(this.pinLayout.getPin());
            data.setCity(this.msisdnField.getText().toString());
            SessionRequest request = new SessionRequest();
            // Sends the email and the city value just stored, which is the device name; the result
            // handler is found by this fragment's tag.
            request.setSessionParams(data.getEmail(), data.getCity());
            request.setResultHandlerName(this.getTag());
            request.execute(this.getFragmentManager());
         }
         break;
      case createServiceActivation:
         // Depends on the email and city values already in RegistrationData, which the
         // addNewDevice step writes.
         RegistrationData data = this.getRegistrationData();
         CreateServiceActivationTask task = new CreateServiceActivationTask();
         task.withArguments(data.getEmail(), data.getCity());
         task.setResultHandler(this.getTag());
         task.execute(this.getFragmentManager());
         break;
      case activateToken:
         Bundle args = new Bundle();
         // Spaces are stripped, so "12 34 56" becomes "123456"; findExistingLoader reads this same
         // "activationCode" key from its bundle.
         args.putString("activationCode", this.activationCode.replace(" ", ""));
         DataLoaderDialog dialog = new DataLoaderDialog();
         dialog.setArguments(args);
         dialog.show(this.getChildFragmentManager(), "GenericTNExecutor");
         break;
      default:
      }
   }

   @Override
   public final void onSuccess() {
      this.completeRegistration();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // A saved state restores all three fields; a fresh create starts at addNewDevice and uses
      // the creation arguments.
      if(bundle != null) {
         this.activationCode = bundle.getString("activationCode");
         this.nextStep = (PersonalizeStep)bundle.getSerializable("nextStep");
         this.campaignArguments = bundle.getBundle("campaign_arguments");
      } else {
         this.nextStep = PersonalizeStep.addNewDevice;
         this.campaignArguments = super.getArguments();
      }

      // Runs on every create, including recreation, and sets the current session's defaultFlag to
      // true.
      UserSession.requireSession().defaultFlag = Boolean.valueOf(true);
   }

   @Override
   public final void onResult(Object data) {
      // A result without a session counts as failure, and the toast shows that result's error
      // message.
      TokenResult result = (TokenResult)data;
      FragmentActivity activity = this.getActivity();
      Token token = result.getSession();
      if(token != null) {
         TelenorApp app = TelenorUtils.getTelenorApp(activity);
         app.setCurrentSession(token);
         app.setDownloadId(result.getId());
         // Sends the push registration id as the "PushHandle" user property only when an id exists
         // and has not yet been marked as updated; otherwise registration completes at once.
         if(GcmRegistration.getRegId(activity) != null && !GcmRegistration.isRegIdUpdated(activity)) {
            ArrayList props = new ArrayList();
            props.add(new KeyValue("PushHandle", GcmRegistration.getRegId(activity)));
            (new UserPropsLoader()).setUserProps(props, new ArrayList()).execute(this.getChildFragmentManager());
         } else {
            this.completeRegistration();
         }

         // Marked after every result that carries a session, even while the push-handle update is
         // still running.
         AppPreferences.setMigrationDone(this.getActivity(), true);
      } else {
         Toast.makeText(activity, result.getError().getMessage(), 1).show();
      }

   }

   @Override
   public final boolean onPushRegistrationError(ClientException exception) {
      // Ends registration just as onSuccess does, so a push-registration failure does not stop
      // completion.
      this.completeRegistration();
      return true;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // The name field and both PIN layouts share this watcher, so any edit to them re-checks the
      // next button.
      this.updateNextButton();
   }

   @Override
   protected final void bindViews(View view) {
      this.msisdnField = (TextView)view.findViewById(R.id.device_name_view);
      this.pinLayout = (PinEditLayout)view.findViewById(R.id.first_pin_view);
      this.confirmPinLayout = (PinEditLayout)view.findViewById(R.id.confirm_pin_view);
      this.pinEdit = (FontEditText)view.findViewById(R.id.pin_edit);
      this.confirmPinEdit = (FontEditText)view.findViewById(R.id.confirm_pin_edit);
      this.nextButton = view.findViewById(R.id.next_button_2);
      // Fills the name with the capitalised device model only while the field is empty.
      if(this.msisdnField.length() == 0) {
         this.msisdnField.setText(TelenorUtils.capitalize(Build.MODEL));
      }

      // Both PIN info views and the account-number view are routed through onClick.
      view.findViewById(R.id.pin_fragment_view_2).setOnClickListener(this);
      view.findViewById(R.id.pin_fragment_view).setOnClickListener(this);
      view.findViewById(R.id.account_number_fragment_view).setOnClickListener(this);
      this.nextButton.setOnClickListener(this);
      // The first PIN edit also gets a PinTextWatcher, which opens the confirm-PIN keypad once
      // this field has text.
      this.pinEdit.addTextChangedListener(new PinTextWatcher(this));
      this.msisdnField.addTextChangedListener(this);
      this.pinLayout.setTextWatcher(this);
      this.confirmPinLayout.setTextWatcher(this);
      this.updateNextButton();
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final int getStepNumber() {
      // Reports step 4 when the registration involves porting, and 3 otherwise.
      return this.getRegistrationData().getPorting()?4:3;
   }

   @Override
   public final Object loadData(Bundle bundle) {
      return null;
   }

   @Override
   public final void onResult(String activationCode) {
      // A null code is ignored and leaves nextStep as it was.
      if(activationCode != null) {
         this.activationCode = activationCode;
         this.nextStep = PersonalizeStep.activateToken;
         this.proceed();
      }

   }

   @Override
   public final Loader findExistingLoader(Bundle bundle) {
      // The activation code comes from the dialog's bundle; the PIN, stored in the nationality
      // field by addNewDevice, is converted with ByteSerializable.fromString.
      return new TokenAuthLoader(this.getActivity(), TelenorUtils.getTelenorApp(this.getActivity()), 0, bundle.getString("activationCode"), ByteSerializable.fromString(this.getRegistrationData().getNationality()));
   }

   @Override
   public final void onReplacementRequested(int choice) {
      // Choice 0 is the yes button of the leave dialog opened from the account-number view and
      // finishes the activity; choice 1 does nothing.
      if(choice == 0) {
         this.getActivity().finish();
      }

   }

   @Override
   protected final int getLayoutId() {
      return R.layout.create_your_pin_fragment;
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      bundle.putString("activationCode", this.activationCode);
      bundle.putSerializable("nextStep", this.nextStep);
      bundle.putBundle("campaign_arguments", this.campaignArguments);
   }

   @Override
   public final void refresh() {
      // Jumps straight to createServiceActivation whatever the previous step was, then runs it.
      this.nextStep = PersonalizeStep.createServiceActivation;
      this.proceed();
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      // Either PIN info view shows the PIN help message. The account-number view opens a yes/no
      // dialog with choices 0 and 1, which onReplacementRequested handles. The next button runs
      // the current step, and other ids are ignored.
      if(id != R.id.pin_fragment_view && id != R.id.pin_fragment_view_2) {
         if(id != R.id.account_number_fragment_view) {
            if(id == R.id.next_button_2) {
               this.proceed();
            }
         } else {
            MessageChoiceDialog.show(this.getFragmentManager(), this.getString(R.string.session_error_title), this.getString(R.string.create_your_pin_fragment_text), this.getString(R.string.btn_yes), 0, this.getString(R.string.btn_no), 1, "CreateYourPinFragment");
         }
      } else {
         MessageDialog.show(this.getFragmentManager(), this.getString(R.string.registration__pin_info_title), this.getString(R.string.registration__pin_info_message));
      }

   }
}
