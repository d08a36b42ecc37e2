/*
 * Second step of the authorization flow: a form of name, address, card, email, ID and phone
 * fields, plus a spinner that lists the session's accounts. bindViews registers Saripaar rules for
 * each field, and Next runs the validator. A failure marks the invalid EditText it reports.
 * Success packs the full name, the account label and a message into arguments for
 * AuthorizationIntroFragment. Back opens a choice dialog whose answer comes back through
 * onReplacementRequested.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.BaseFragment;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AuthorizationFormFragment extends BaseFragment implements View.OnClickListener, ValidationListener, ChoiceListener {
   private TextView cardCodeView;
   private Spinner accountSpinner;
   private TextView streetView;
   private TextView postalView;
   private TextView cardExpiryView;
   private TextView confirmEmailView;
   private TextView phoneView;
   private TextView firstNameView;
   private TextView emailView;
   private TextView cardNumberView;
   private TextView houseView;
   private TextView lastNameView;
   private Validator validator;
   private TextView idNumberView;

   @Override
   public final void onValidationFailed(View invalidView, Rule error) {
      if(invalidView instanceof EditText) {
         String message = error.getFailureMessage();
         EditText field = (EditText)invalidView;
         field.requestFocus();
         if(message == null) {
            String hint = field.getHint().toString();
            field.setError(this.getString(R.string.emptyField, new Object[]{hint}), TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
         } else {
            field.setError(message, TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
         }
      }

   }

   @Override
   protected final void bindViews(View root) {
      // Spinner rows follow the iteration order of the session's accounts, one AccountSpinnerItem
      // for each.
      this.accountSpinner = (Spinner)root.findViewById(R.id.accountSpinner);
      this.firstNameView = (TextView)root.findViewById(R.id.nameView);
      this.lastNameView = (TextView)root.findViewById(R.id.lastNameView);
      this.streetView = (TextView)root.findViewById(R.id.streetView);
      this.houseView = (TextView)root.findViewById(R.id.houseNumberView);
      this.postalView = (TextView)root.findViewById(R.id.postalCodeView);
      this.cardNumberView = (TextView)root.findViewById(R.id.cardNumberView);
      this.cardCodeView = (TextView)root.findViewById(R.id.securityCodeView);
      this.cardExpiryView = (TextView)root.findViewById(R.id.expiryView);
      this.emailView = (TextView)root.findViewById(R.id.emailView);
      this.confirmEmailView = (TextView)root.findViewById(R.id.confirmEmailView);
      this.idNumberView = (TextView)root.findViewById(R.id.idNumberView);
      this.phoneView = (TextView)root.findViewById(R.id.phoneView);
      ItemAdapter accountAdapter = new ItemAdapter(this.getActivity());
      Iterator accounts = UserSession.requireSession().getAccounts().iterator();

      while(accounts.hasNext()) {
         AccountTN account = (AccountTN)accounts.next();
         accountAdapter.addItem(new AccountSpinnerItem(account));
      }

      this.accountSpinner.setAdapter(accountAdapter);
      FragmentActivity activity = this.getActivity();
      this.validator = new Validator(this);
      this.validator.setValidationListener(this);
      // Each name field gets two rules: required, then a minimum length from ResourceDefaults,
      // which is read for both the message and the rule so they use the same value.
      this.validator.put(this.firstNameView, FieldRules.required(null, false));
      Validator firstNameValidator = this.validator;
      TextView firstName = this.firstNameView;
      firstNameValidator.put(firstName, FieldRules.minLength(this.getString(R.string.fieldsMinLength, new Object[]{firstName.getHint().toString(), Integer.valueOf(ResourceDefaults.getMinNameLength(activity))}), ResourceDefaults.getMinNameLength(activity), false));
      this.validator.put(this.lastNameView, FieldRules.required(null, false));
      Validator lastNameValidator = this.validator;
      TextView lastName = this.lastNameView;
      lastNameValidator.put(lastName, FieldRules.minLength(this.getString(R.string.fieldsMinLength, new Object[]{lastName.getHint().toString(), Integer.valueOf(ResourceDefaults.getMinNameLength(activity))}), ResourceDefaults.getMinNameLength(activity), false));
      // Street, house and postal fields need at least 3, 2 and 6 characters, and the card number,
      // code and expiry fields carry the same minimums.
      this.validator.put(this.streetView, FieldRules.minLength(this.getString(R.string.must_be_between_min_max), 3, false));
      this.validator.put(this.houseView, FieldRules.minLength(this.getString(R.string.must_be_between_min_max), 2, false));
      this.validator.put(this.postalView, FieldRules.minLength(this.getString(R.string.must_be_between_min_max), 6, false));
      this.validator.put(this.cardNumberView, FieldRules.minLength(this.getString(R.string.must_be_between_min_max), 3, false));
      this.validator.put(this.cardCodeView, FieldRules.minLength(this.getString(R.string.must_be_between_min_max), 2, false));
      this.validator.put(this.cardExpiryView, FieldRules.minLength(this.getString(R.string.must_be_between_min_max), 6, false));
      this.validator.put(this.cardNumberView, com.mobsandgeeks.saripaar.Rules.eq(this.getString(R.string.must_be_greater_or_equal), this.streetView));
      this.validator.put(this.cardCodeView, com.mobsandgeeks.saripaar.Rules.eq(this.getString(R.string.must_be_greater_or_equal), this.houseView));
      this.validator.put(this.cardExpiryView, com.mobsandgeeks.saripaar.Rules.eq(this.getString(R.string.must_be_greater_or_equal), this.postalView));
      // Both email fields use the same pattern, and confirmEmailView must also equal emailView.
      this.validator.put(this.emailView, FieldRules.regex(null, "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", false));
      this.validator.put(this.confirmEmailView, FieldRules.regex(null, "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", false));
      this.validator.put(this.confirmEmailView, com.mobsandgeeks.saripaar.Rules.eq(this.getString(R.string.FIELDS_NOT_EQUAL), this.emailView));
      // ID number and phone share one combined rule over both fields
      LinkedHashMap fieldRules = new LinkedHashMap();
      // The ID number pattern expects 13 digits, and the phone rule needs at least 5 characters,
      // so "12345" satisfies it.
      fieldRules.put(this.idNumberView, FieldRules.regex(null, "\\d{13}+$", false));
      fieldRules.put(this.phoneView, FieldRules.minLength(null, 5, false));
      // Both fields receive the same composite rule built from one map, so each is judged on the
      // pair and not on its own value alone.
      this.validator.put(this.idNumberView, FieldRules.all(this.getString(R.string.empty_and_invalid), new Rule[]{com.mobsandgeeks.saripaar.Rules.compositeOr(null, fieldRules)}));
      this.validator.put(this.phoneView, FieldRules.all(this.getString(R.string.empty_and_invalid), new Rule[]{com.mobsandgeeks.saripaar.Rules.compositeOr(null, fieldRules)}));
      root.findViewById(R.id.backButton).setOnClickListener(this);
      root.findViewById(R.id.nextButton).setOnClickListener(this);
   }

   @Override
   public final int getStepNumber() {
      return 2;
   }

   @Override
   public final void onReplacementRequested(int choice) {
      if(choice == -1) {
         this.getFragmentManager().popBackStack();
      }

   }

   @Override
   protected final int getLayoutId() {
      return R.layout.fragment_authorization_form;
   }

   @Override
   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.backButton:
         MessageChoiceDialog.show(this.getFragmentManager(), this.getString(R.string.replacementAskCancel), this.getString(R.string.no), this.getString(R.string.cancel), -1, this.getString(R.string.DA), 0, this.getTag());
         break;
      case R.id.nextButton:
         this.validator.validate();
         break;
      default:
      }
   }

   @Override
   public final void onValidationSucceeded() {
      // The full name is the first and last name joined by one space. The account label formats
      // the selected spinner item through String.valueOf.
      String name = this.firstNameView.getText().toString() + " " + this.lastNameView.getText().toString();
      String accountName = this.getString(R.string.accountSpinner, new Object[]{String.valueOf(this.accountSpinner.getSelectedItem())});
      String message = this.getString(R.string.simcardMessage);
      Bundle arguments = new Bundle();
      arguments.putString("name", name);
      arguments.putString("accountName", accountName);
      arguments.putString("message", message);
      AuthorizationIntroFragment introFragment = new AuthorizationIntroFragment();
      introFragment.setArguments(arguments);
      // The intro screen forwards this bundle unchanged to the request screen.
      this.navigateTo(introFragment, "EnvelopsFragment");
   }
}
