/*
 * Extends OtpFragment for phone-number validation and, in openCreatePinScreen, opens
 * CreateYourPinFragment with the shared RegistrationData and the campaign arguments this fragment
 * was created with. It adds its own handling for server errors and error code 1481. It adds a
 * confirm dialog tagged ResendOTPDialog and a leave dialog whose yes choice finishes the activity.
 * Campaign arguments are carried across recreation in the saved-state bundle, so the next fragment
 * still receives them.
 */
package hr.telleza.android.jimba.telenor.personalize;

import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.ConfirmDialogFragment;
import hr.telleza.android.jimba.telenor.registration.OtpFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;

public final class PersonalizeValidateMsisdnFragment extends OtpFragment implements ChoiceListener {
   private RegistrationData registrationData;
   /**
    * Taken from the creation arguments on a fresh create and from the saved state after
    * recreation; may be null.
    */
   private Bundle campaignArguments;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      if(bundle == null) {
         this.campaignArguments = super.getArguments();
      } else {
         this.campaignArguments = bundle.getBundle("campaign_arguments");
      }

   }

   @Override
   public final boolean onError(ClientException exception) {
      // Server errors get a generic service-error dialog, and code 1481 opens the confirm dialog
      // with the current registration data and porting flag; both return true. Every other code
      // falls back to OtpFragment's handling.
      if(ErrorCodes.isServerError(exception.getErrorCode())) {
         MessageDialog.show(this.getChildFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
         return true;
      } else if(exception.getErrorCode().intValue() == 1481) {
         ConfirmDialogFragment.newInstance(this.getString(R.string.personalize_validate_msisdn_fragment_registration_data_3), this.getRegistrationData(), this.getRegistrationData().getPorting()).show(this.getChildFragmentManager(), "ResendOTPDialog");
         return true;
      } else {
         return super.onError(exception);
      }
   }

   @Override
   public final void onReplacementRequested(int choice) {
      if(choice == 0) {
         this.getActivity().finish();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      bundle.putBundle("campaign_arguments", this.campaignArguments);
   }

   @Override
   protected final void openCreatePinScreen() {
      // Cached here so that onClick can reuse it.
      this.registrationData = this.getRegistrationData();
      CreateYourPinFragment fragment = new CreateYourPinFragment();
      fragment.setRegistrationData(this.registrationData);
      // When no campaign arguments exist, the new fragment is created without arguments.
      if(this.campaignArguments != null) {
         fragment.setArguments(this.campaignArguments);
      }

      this.showFragment(fragment, "CreateYourPinFragment");
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      // The account-number view asks whether to leave, the personalize view opens the confirm
      // dialog, and any other view goes to OtpFragment's handler.
      if(id != R.id.account_number_fragment_view) {
         if(id != R.id.personalize_validate_msisdn_fragment_view) {
            super.onClick(view);
         } else {
            // Filled lazily, because openCreatePinScreen is the only other place that sets it.
            if(this.registrationData == null) {
               this.registrationData = this.getRegistrationData();
            }

            ConfirmDialogFragment.newInstance(R.string.personalize_validate_msisdn_fragment_registration_data, this.getString(R.string.personalize_validate_msisdn_fragment_registration_data_2), this.getRegistrationData(), this.registrationData.getPorting()).show(this.getChildFragmentManager(), "ResendOTPDialog");
         }
      } else {
         MessageChoiceDialog.show(this.getFragmentManager(), this.getString(R.string.session_error_title), this.getString(R.string.create_your_pin_fragment_text), this.getString(R.string.btn_yes), 0, this.getString(R.string.btn_no), 1, "PersonalizeValidateMSISDNFragment");
      }

   }
}
