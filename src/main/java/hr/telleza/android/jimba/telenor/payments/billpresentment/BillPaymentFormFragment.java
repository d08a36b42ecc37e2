/*
 * Collects the details for subscribing to one bill issuer's bills and submits them through a
 * BillPresentmentSubscribeLoader. bindViews reads the session profile, the issuer stored in the
 * base class and the first visible account, fills in the payer and address fields and registers
 * required rules. Accept runs the saripaar validator, which calls onValidationFailed or
 * onValidationSucceeded. The second adds issuer-specific bill-number checks and then calls
 * submitPayment. The loader answers through onSubscribeResult or onError, and onChoice finishes
 * the activity with RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.Validator;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPresentmentSubscribeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SubscribeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SubscribeResultHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jraf.android.backport.switchwidget.Switch;

public final class BillPaymentFormFragment extends BillPresentmentBaseFragment
        implements View.OnClickListener, com.mobsandgeeks.saripaar.Validator.ValidationListener, ButtonListener, SubscribeErrorHandler, SubscribeResultHandler {

    /**
     * Built and given its rules in bindViews, which also wires the accept button, so validate() is
     * only reachable after the validator exists.
     */
    private com.mobsandgeeks.saripaar.Validator validator;
    private EditText nicknameField;
    private LabelEditText payerField;
    private LabelEditText billNumberField;
    private LabelEditText accountField;
    private Switch dueDateSwitch;
    private Switch invoiceNotificationSwitch;
    private Button acceptButton;
    private Button cancelButton;
    private IndividualProfileTN profile;
    private BillIssuerTN billIssuer;
    /**
     * Last field that failed validation, set by onValidationFailed and read by clearFieldError;
     * null until the first failure.
     */
    private View focusedView;
    /**
     * The first entry of accounts, picked in bindViews; its number becomes the debtor account in
     * submitPayment.
     */
    private AccountTN account;
    private List accounts;

    @Override
    public int getStepCount() {
        return 3;
    }

    /**
     * Clears the error on the last failed field. The type checks run top to bottom and the first
     * match wins, so a view of several listed types gets the earliest branch's call. When
     * focusedView is null, no branch matches and nothing happens.
     */
    public void clearFieldError() {
        if (focusedView instanceof EditText) {
            ((EditText)focusedView).setError(null);
        } else if (focusedView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit)focusedView).showError(null);
        } else if (focusedView instanceof LabelEditText) {
            LabelEditText v = (LabelEditText)focusedView;
            v.showError(null);
        } else if (focusedView instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView)focusedView).setError(null);
        } else if (focusedView instanceof TextView) {
            ((TextView) focusedView).setError(null);
        } else if (focusedView instanceof CoolAmountEdit) {
            ((TextView) focusedView).setError(null);
        }
    }

    @Override
    public void onValidationFailed(View fieldView, Rule validationError) {
        focusedView = fieldView;
        String message = validationError.getFailureMessage();
        if (fieldView instanceof LabelEditText) {
            LabelEditText field = (LabelEditText)fieldView;
            field.requestFocus();
            // A null failure message is replaced by a generated "required" text built from the
            // field's getText() with every ':' removed, so "Payer:" becomes "Payer".
            if (message == null) {
                field.showError(getString(R.string.text_validation_field_required, field.getText().toString().replace(":", "")));
            } else {
                field.showError(message);
            }
        } else if (fieldView instanceof EditText) {
            EditText et = (EditText)fieldView;
            et.requestFocus();
            // Plain EditText fields show the rule's message unchanged, with a drawable from
            // TelenorUtils as the error icon.
            et.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_payment_form;
    }

    @Override
    protected void bindViews(View view) {
        profile = UserSession.requireSession().getProfile();
        // A null issuer makes the getPaymentSlipImage call below throw, so setBillIssuer has to
        // run before the view is bound.
        billIssuer = getBillIssuer();
        accounts = AccountHelper.getVisibleAccounts();
        // Needs at least one visible account: an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        account = (AccountTN) accounts.get(0);

        // The slip image is scaled to the screen width in pixels.
        Bitmap bitmap = TelenorUtils.loadScaledBitmap(billIssuer.getPaymentSlipImage(), getResources().getDisplayMetrics().widthPixels);
        ImageView paymentSlip = view.findViewById(R.id.paymentSlipImage);
        paymentSlip.setImageBitmap(bitmap);

        nicknameField = view.findViewById(R.id.research_text);
        billNumberField = view.findViewById(R.id.billNumberField);
        payerField = view.findViewById(R.id.payerField);
        accountField = view.findViewById(R.id.accountField);
        invoiceNotificationSwitch = view.findViewById(R.id.invoiceNotification);
        dueDateSwitch = view.findViewById(R.id.dueDateSwitch);
        cancelButton = view.findViewById(R.id.cancelButton);
        acceptButton = view.findViewById(R.id.acceptButton);

        // The payer and address fields are filled in from the profile but still carry required
        // rules, so clearing one makes validation fail.
        payerField.setText(profile.getFullName());
        accountField.setText(profile.getLegalAddress());

        validator = new com.mobsandgeeks.saripaar.Validator(this);
        validator.setValidationListener(this);
        // Only the nickname rule is given a string here. The other three get null, and
        // onValidationFailed builds its own required text whenever a rule's failure message is
        // null.
        validator.put(nicknameField, FieldRules.required(getString(R.string.fa_bill_nickname), false));
        validator.put(payerField, FieldRules.required(null, false));
        validator.put(accountField, FieldRules.required(null, false));
        validator.put(billNumberField, FieldRules.required(null, false));

        InputFilter[] f = new InputFilter[1];
        // The length limit is set only when the issuer gives one, and otherwise the field keeps
        // the filters it had. A limit of 22, for example, caps typed input at 22 characters.
        if (billIssuer.getReferenceModelMaxLen() != null) {
            f[0] = new InputFilter.LengthFilter(billIssuer.getReferenceModelMaxLen());
            billNumberField.setFilters(f);
        }

        cancelButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }

    @Override
    public void onChoice(int replacementCode) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acceptButton:
                // Validation reports through onValidationFailed or onValidationSucceeded rather
                // than through a return value.
                validator.validate();
                break;
            case R.id.cancelButton:
                getActivity().finish();
                break;
        }
    }

    /**
     * Runs once every registered rule passes. Each failed bill-number check below focuses the
     * field, shows an error and returns before submitPayment.
     */
    @Override
    public void onValidationSucceeded() {
        String errMessage;
        // Picks one of three checks. With a validation expression, the number must match it and,
        // when the reference model is 97, must also pass the IBAN checksum. Without an expression
        // but with model 97, it must pass isValidAccountNumber(97, ...). Otherwise no extra check
        // runs, so an issuer with an expression and a null reference model gets only the regex
        // check.
        if (billIssuer.getValidationExpression() != null) {
            if (!TelenorUtils.matchesRegex(billIssuer.getValidationExpression(), billNumberField.getEditable().toString())) {
                billNumberField.requestFocus();
                billNumberField.showError(getString(R.string.fa_creditcard_problem_number));
                return;
            }
            if (billIssuer.getReferenceModel() != null && billIssuer.getReferenceModel().intValue() == 97) {
                if (!Validator.isValidIbanChecksum(billNumberField.getEditable().toString())) {
                    billNumberField.requestFocus();
                    // The error names the issuer when it has a non-empty name and falls back to a
                    // generic format message otherwise.
                    if (billIssuer.getIssuer() != null && billIssuer.getIssuer().getName() != null && !billIssuer.getIssuer().getName().isEmpty()) {
                        errMessage = String.format(getString(R.string.fa_creditcard_problem_number_text), billIssuer.getIssuer().getName());
                    } else {
                        errMessage = getString(R.string.fa_bill_number_invalid_format);
                    }
                    billNumberField.showError(errMessage);
                    return;
                }
            }
        } else if (billIssuer.getReferenceModel() != null && billIssuer.getReferenceModel().intValue() == 97) {
            // Reached only when there is no validation expression; the message choice matches the
            // IBAN branch above.
            if (!Validator.isValidAccountNumber(97, billNumberField.getEditable().toString())) {
                billNumberField.requestFocus();
                if (billIssuer.getIssuer() != null && billIssuer.getIssuer().getName() != null && !billIssuer.getIssuer().getName().isEmpty()) {
                    errMessage = String.format(getString(R.string.fa_creditcard_problem_number_text), billIssuer.getIssuer().getName());
                } else {
                    errMessage = getString(R.string.fa_bill_number_invalid_format);
                }
                billNumberField.showError(errMessage);
                return;
            }
        }

        // Hides the soft keyboard before the loader starts.
        if (nicknameField != null) {
            InputMethodManager imm = (InputMethodManager) nicknameField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nicknameField.getWindowToken(), 0);
        }
        submitPayment();
    }

    @Override
    public void onSubscribeResult(String result) {
        // Shows the success dialog with this fragment's tag; the result string is not read.
        MessageDialog.show(getFragmentManager(), getString(R.string.fa_result_title), getString(R.string.fa_bspv_payment_created_dialog_text), getString(R.string.fa_button_ok), 0, getTag());
    }

    @Override
    public boolean onError(ClientException tne) {
        // Returns true when it showed a dialog and false to leave the error unhandled. Code 50052
        // is checked first, then isServerError, then 500524, so a code that passes both of the
        // last two gets the server message. getErrorCode() must be non-null, because intValue() is
        // called on it.
        if (tne.getErrorCode().intValue() != 50052) {
            if (ErrorCodes.isServerError(tne.getErrorCode())) {
                // Server errors go through the child fragment manager, while the other two dialogs
                // use getFragmentManager().
                MessageDialog.show(getChildFragmentManager(), getString(R.string.fa_payment_details_bad_response), getString(R.string.fa_server_error));
                return true;
            } else if (tne.getErrorCode().intValue() == 500524) {
                MessageDialog.show(getFragmentManager(), getString(R.string.fa_payment_details_request_error), getString(R.string.fa_bspv_validation_exception_text));
                return true;
            }
            return false;
        }
        MessageDialog.show(getFragmentManager(), getString(R.string.fa_payment_details_request_error), getString(R.string.fa_bspv_account_maximum));
        return true;
    }

    private void submitPayment() {
        // Must be non-null, because its postal code and locality are read for the debtor below.
        Postal_AddressTN address = profile.getPostalLegalAddress();
        BillPresentmentSubscribeLoader loader = new BillPresentmentSubscribeLoader();
        // Both handler keys carry this fragment's tag; the loader receives only the tag, not a
        // reference to the fragment.
        loader.getArguments().putString("resultHanlder", getTag());
        loader.getArguments().putString("errorHandler", getTag());
        String nickname = nicknameField.getText().toString();
        String bill_issuer_id = billIssuer.getBillIssuerId();
        // The start date and the effective date are both the moment of submission.
        Calendar start_date = Calendar.getInstance();
        DebtorTN debtor = new DebtorTN(profile.getFullName(), FormatHelper.formatAddress(address), address.getPostalCode(), address.getLocalityName());
        String client_id = billNumberField.getTextString();
        // Stays an empty string when no account was picked.
        String debtor_account_number = "";
        if (account != null) {
            debtor_account_number = account.getAccountNumber();
        }
        // Standing order and payment reminder are always sent as false and documents as an empty
        // list; only the two notification switches come from the user.
        Boolean use_standing_order = false;
        Calendar effective_date = Calendar.getInstance();
        Boolean invoice_notification = invoiceNotificationSwitch.isChecked();
        Boolean due_date_notification = dueDateSwitch.isChecked();
        Boolean payment_reminder_notification = false;
        ArrayList documents = new ArrayList<>();

        loader.getArguments().putString("nickname", nickname);
        loader.getArguments().putString("bill_issuer_id", bill_issuer_id);
        loader.getArguments().putSerializable("start_date", start_date);
        loader.getArguments().putParcelable("debtor", debtor);
        loader.getArguments().putString("client_id", client_id);
        loader.getArguments().putString("debtor_account_number", debtor_account_number);
        loader.getArguments().putBoolean("use_standing_order", use_standing_order);
        loader.getArguments().putSerializable("effective_date", effective_date);
        loader.getArguments().putBoolean("invoice_notification", invoice_notification);
        loader.getArguments().putBoolean("due_date_notification", due_date_notification);
        loader.getArguments().putBoolean("payment_reminder_notification", payment_reminder_notification);
        loader.getArguments().putParcelableArrayList("documents", documents);
        loader.execute(getFragmentManager());
    }
}
