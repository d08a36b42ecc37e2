package hr.telleza.android.jimba.telenor.personalize;

import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.ConfirmDialogFragment;
import hr.telleza.android.jimba.telenor.registration.OtpFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;

/**
 * OTP check before PIN creation. It passes the campaign arguments on to CreateYourPinFragment.
 */
public final class PersonalizeValidateMsisdnFragment extends OtpFragment implements ChoiceListener {
   private RegistrationData registrationData;
   private Bundle campaignArguments;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Arguments are read only on first creation. Afterwards they come from saved state under the
      // key written in onSaveInstanceState.
      if(bundle == null) {
         this.campaignArguments = super.getArguments();
      } else {
         this.campaignArguments = bundle.getBundle("campaign_arguments");
      }

   }

   @Override
   public final boolean onError(ClientException exception) {
      // Server errors show a fixed dialog, and code 1481 opens ConfirmDialogFragment under the
      // ResendOTPDialog tag. Any other error goes to OtpFragment.
      if(ErrorCodes.isServerError(exception.getErrorCode())) {
         MessageDialog.show(this.getChildFragmentManager(), this.getString(2131755814), this.getString(2131755801));
         return true;
      } else if(exception.getErrorCode().intValue() == 1481) {
         ConfirmDialogFragment.newInstance(this.getString(2131756945), this.getRegistrationData(), this.getRegistrationData().getPorting()).show(this.getChildFragmentManager(), "ResendOTPDialog");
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
      this.registrationData = this.getRegistrationData();
      CreateYourPinFragment fragment = new CreateYourPinFragment();
      fragment.setRegistrationData(this.registrationData);
      // Arguments are set only when present, so a null bundle leaves the new fragment's own
      // arguments untouched.
      if(this.campaignArguments != null) {
         fragment.setArguments(this.campaignArguments);
      }

      this.showFragment(fragment, "CreateYourPinFragment");
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      if(id != 2131296533) {
         if(id != 2131296594) {
            super.onClick(view);
         } else {
            // registrationData is set only once openCreatePinScreen has run, so it is fetched here
            // before getPorting() is read.
            if(this.registrationData == null) {
               this.registrationData = this.getRegistrationData();
            }

            ConfirmDialogFragment.newInstance(2131756937, this.getString(2131756943), this.getRegistrationData(), this.registrationData.getPorting()).show(this.getChildFragmentManager(), "ResendOTPDialog");
         }
      } else {
         MessageChoiceDialog.show(this.getFragmentManager(), this.getString(2131757446), this.getString(2131757655), this.getString(2131755221), 0, this.getString(2131755217), 1, "PersonalizeValidateMSISDNFragment");
      }

   }
}
