/*
 * Lets the user choose how one transaction is paid later, in installments or in full, and passes
 * the choice on to BillMeLaterConfirmActivity. initViews reads the transaction, accounts and type
 * from the intent and starts an installments loader. The screen is built only in onResult, once
 * the allowed installment count and the special-pricing count are known. Which layout appears
 * depends on the transaction's related card and the credit account's kind. Continue either skips
 * validation for full payment or runs the validator, and the validator's success callback opens
 * the confirm screen with all inputs as extras.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.widget.FontRadioButton;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RefinansingInstallmentsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RefinancingErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RefinancingInstallmentsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RefinancingListener;

public class BillMeLaterActivity extends TelenorActivity implements android.view.View.OnClickListener, CompoundButton.OnCheckedChangeListener, Validator.ValidationListener, RefinancingErrorHandler, RefinancingListener {
  private Validator validator;
  private LabelEditText installmentsField;
  private ITransactionWrapper transaction;
  private AccountTN creditAccount;
  /**
   * Loader response kept for onValidationSucceeded, which compares the entered count with its
   * special-pricing installments.
   */
  private RefinansingInstallmentsTN installments;
  FontTextView installmentsText;
  private RelativeLayout rootLayout;
  private FontRadioButton installmentsRadio, fullPaymentRadio;
  /**
   * Replaced in initViews by the intent extra.
   */
  private String transactionType = "";
  protected IDataObject account;
  private FontTextView amountLabel, installmentsLabel;

  

  

  @Override
  protected final void initViews(Bundle savedInstanceState) {
    this.setTitle("");
    this.account = this.getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");
    this.transaction = this.getIntent().getParcelableExtra("EXTRA_TRANSACTION");
    this.creditAccount = this.getIntent().getParcelableExtra("EXTRA_CL_BML_ACCOUNT");
    this.transactionType = this.getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
    RefinancingInstallmentsLoader installments = new RefinancingInstallmentsLoader();
    // The third argument is the transfer status code when a status is present, otherwise the
    // transaction's location. The intent must carry EXTRA_TRANSACTION, because its getters are
    // called here without a null check.
    installments.withArguments(this.transaction.getId(), this.transaction.getBillingCurrency(), (this.transaction.getTransferStatus() != null ? this.transaction.getTransferStatus().getCode() : this.transaction.getLocation())).execute(this.getSupportFragmentManager());



    TelenorUtils.applyWindowInsets(findViewById(R.id.bml_layout), this);
  }

  @Override
  public final void onValidationFailed(View view, Rule rule) {
    String msg = rule.getFailureMessage();
    // Errors are shown only on LabelEditText views; a failure on any other view has no visible
    // effect.
    if (view instanceof LabelEditText) {
      ((LabelEditText) view).requestFocus();
      ((LabelEditText) view).showError(msg);
    }
  }

  @Override
  public final void onResult(RefinansingInstallmentsTN respond) {
    this.installments = respond;
    // Click listeners and the validator are attached only once the loader answers, so Continue
    // cannot run before installments is set.
    this.validator = new Validator(this);
    this.validator.setValidationListener(this);

    this.rootLayout = (RelativeLayout) findViewById(R.id.bml_layout);
    this.installmentsLabel = (FontTextView) findViewById(R.id.installments_label);
    this.amountLabel = (FontTextView) findViewById(R.id.installments_amount);
    this.installmentsField = (LabelEditText) findViewById(R.id.bml_installments_num);
    this.installmentsRadio = (FontRadioButton) findViewById(R.id.selected_radiobtn_installments);
    this.installmentsText = (FontTextView) findViewById(R.id.special_pricing_text);
    this.fullPaymentRadio = (FontRadioButton) findViewById(R.id.selected_radiobtn_full_payment);
    FontTextView layoutDebitText = (FontTextView) findViewById(R.id.cl_layout_text2);
    findViewById(R.id.payment_cancel).setOnClickListener(this);
    findViewById(R.id.payment_continue).setOnClickListener(this);
    // Radio mode is used when the related card's kind contains "debit" or the credit account is
    // not a credit facility. Otherwise only the installment field is shown. When the first test is
    // false, creditAccount must be non-null for the second.
    if ((transaction.getRelatedCard() != null && transaction.getRelatedCard().getKind().toLowerCase().contains("debit")) || !AccountKind.CREDIT_FACILITY.toString().equals(creditAccount.getKind())) {
      this.setTitle(this.getString(R.string.bill_me_later_header));
      this.installmentsField.setFocusable(false);
      this.installmentsField.setEnabled(false);
      this.installmentsField.setVisibility(View.INVISIBLE);
      this.installmentsLabel.setVisibility(View.INVISIBLE);
      this.amountLabel.setVisibility(View.INVISIBLE);

      this.installmentsRadio.setOnCheckedChangeListener(this);
      this.fullPaymentRadio.setOnCheckedChangeListener(this);
      // The listeners are attached before this call, so a change to checked runs onCheckedChanged,
      // which shows the field and labels hidden just above.
      this.installmentsRadio.setChecked(true);

    } else {
      findViewById(R.id.selected_radiobtn_full_payment).setVisibility(View.GONE);
      findViewById(R.id.cl_layout_text1).setVisibility(View.GONE);
      findViewById(R.id.selected_radiobtn_installments).setVisibility(View.GONE);

      findViewById(R.id.cl_radio_btn_layout).setVisibility(View.GONE);
      this.setTitle(this.getString(R.string.activity_details_bml));
      ((FontTextView) findViewById(R.id.bml_label)).setText(this.getString(R.string.installment_chooser_text));
      layoutDebitText.setText(this.getString(R.string.installment_chooser_text2));
      this.installmentsText.setVisibility(View.VISIBLE);
      this.installmentsField.setFocusable(true);
      this.installmentsField.setEnabled(true);
    }
    // getInstallments is the largest allowed count; it fills the hint text and sets the max rule
    // below.
    String installmentsAmount = String.valueOf(respond.getInstallments());
    FontTextView amountTextView = (FontTextView) findViewById(R.id.installments_amount);
    amountTextView.setText(this.getString(R.string.installment_valid_tenors, new Object[]{installmentsAmount}));

    // The field has three rules: required, at least 1, and at most the loader's installment count.
    // With 12 allowed, 0 and 13 fail while 1 to 12 pass.
    this.validator.put(this.installmentsField, FieldRules.required(this.getString(R.string.bml_install_value), true));
    this.validator.put(this.installmentsField, FieldRules.minValue(this.getString(R.string.bml_install_error), 1L));
    this.validator.put(this.installmentsField, FieldRules.maxValue(this.getString(R.string.bml_install_error), respond
        .getInstallments().intValue()));


    this.rootLayout.setVisibility(View.VISIBLE);

    // Without special-pricing installments, the method returns here and the debit text and
    // installmentsText stay as they are.
    if (!(respond.getSpecialPricingInstallments().intValue() > 0)) {
      return;
    }
    layoutDebitText.setVisibility(View.GONE);
    Resources resources = this.getResources();
    // Placeholder {0} becomes the purpose, {1} a zero amount followed by the billing currency
    // code, and {2} the number of special-pricing installments.
    String text = resources.getString(R.string.activity_details_bml_line3).replace("{0}", this.transaction.getPurpose())
        .replace("{1}", "0,00 " + this.transaction.getBillingCurrency().getCode())
        .replace("{2}", String.valueOf(respond.getSpecialPricingInstallments()));
    this.installmentsText.setText(text);


  }

  @Override
  public final boolean handleError(ClientException ex) {
    // Only server-class error codes open a dialog; every error returns true.
    if (ErrorCodes.isServerError(ex.getErrorCode())) {
      MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.error_dialog_title), this.getString(R.string.error_dialog_message));
    }
    return true;
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_payment_bml;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    // Full payment clears and disables the field, so onValidationSucceeded sends an empty
    // installments number and a false special-pricing flag.
    if (compoundButton.getId() == R.id.selected_radiobtn_full_payment && checked) {
      this.installmentsField.setText("");
      this.installmentsField.setEnabled(false);
      this.installmentsField.setFocusable(false);
      this.installmentsField.setVisibility(View.INVISIBLE);
      this.installmentsLabel.setVisibility(View.INVISIBLE);
      this.amountLabel.setVisibility(View.INVISIBLE);
      this.installmentsText.setVisibility(View.INVISIBLE);
    }
    // Choosing installments enables the field again; it stays empty if full payment was chosen
    // before.
    if (compoundButton.getId() == R.id.selected_radiobtn_installments && checked) {

      this.installmentsField.setEnabled(true);
      this.installmentsField.setFocusable(true);
      this.installmentsField.setVisibility(View.VISIBLE);
      this.installmentsLabel.setVisibility(View.VISIBLE);
      this.amountLabel.setVisibility(View.VISIBLE);
      this.installmentsText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();

    if (id == R.id.payment_cancel) {
      finish();
      return;
    }

    if (id == R.id.payment_continue) {
      // Full payment skips the validator, whose required rule would reject the cleared field.
      // Otherwise the result comes back through onValidationSucceeded or onValidationFailed.
      if (fullPaymentRadio.isChecked()) {
        this.onValidationSucceeded();
      } else {
        this.validator.validate();
      }
    }
  }

  @Override
  public final void onValidationSucceeded() {
    Intent intent = new Intent(this, BillMeLaterConfirmActivity.class);
    intent.putExtra("EXTRA_CHECKED_OPTION", fullPaymentRadio.isChecked());
    intent.putExtra("EXTRA_TRANSACTION", transaction);
    // An empty string marks a disabled field, which is the full-payment case. Otherwise the
    // entered text is passed as typed, after passing validation.
    intent.putExtra("EXTRA_INSTALLMENTS_NUMBER", this.installmentsField.isEnabled() ? this.installmentsField.getEditable().toString() : "");
    intent.putExtra("EXTRA_CL_BML_ACCOUNT", creditAccount);
    intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
    intent.putExtra("rs.brarilor.ACCOUNT", account);
    // Short-circuiting means the entered text is parsed only when the field is enabled and special
    // pricing is offered; with 12 allowed installments, 3 special and 6 entered, the flag is false.
    intent.putExtra("SPECIAL_PRICING_INCLUDED", this.installmentsField.isEnabled() && this.installments.getSpecialPricingInstallments().intValue() > 0 && Integer.valueOf(this.installmentsField
        .getEditable().toString()).intValue() <= this.installments.getSpecialPricingInstallments().intValue());

    this.startActivity(intent);
  }

}
