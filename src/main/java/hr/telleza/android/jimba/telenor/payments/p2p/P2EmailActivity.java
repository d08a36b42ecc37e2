/*
 * Shows a form for sending a person-to-person payment to an e-mail address, with one pager tab per
 * own account that has an available balance currency. The form is filled by hand, from the device
 * contacts, or from a payment order passed in the intent. Submitting runs the Saripaar validator;
 * success checks the instant-payment limit, builds the order and starts the payment loader. A
 * profile lookup by e-mail then either rejects non-resident recipients or opens the confirmation
 * screen. The instant-payment configuration is loaded in the background and drives the instant
 * switch and the limit check.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.model.P2PPaymentOrder;
import hr.telleza.android.jimba.telenor.tipsandtricks.FooterVisibilityListener;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.EmailContact;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.FriendlyScrollView;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileByTypeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileByTypeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileByTypeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2pPaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2pPaymentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Receives callbacks from the pager, the validator and several loaders; handleResult is
 * overloaded, one for the recipient profile lookup and one for the instant-payment configuration.
 */
public class P2EmailActivity extends TelenorMenuActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, Validator.ValidationListener, P2pPaymentResultHandler, IndividualProfileByTypeErrorHandler, IndividualProfileByTypeResultHandler, InstantPaymentConfigurationResultHandler {
  private Validator validator;
  private ViewPager viewPager;
  private FragmentTabAdapter paymentAccountAdapter;
  private LabelEditText nameEdit;
  private EditText emailEdit;
  private LabelEditText purposeEdit;
  private CoolAmountLabelEdit amountEdit;
  private Switch instantSwitch;
  private AccountTN selectedAccount;
  private IndividualProfileTN userProfile;
  private P2PPaymentOrder paymentOrder;
  /**
   * Account numbers with dashes removed, kept in the same order as the pager tabs, so an index
   * found here is also a pager position.
   */
  private ArrayList accountNumbers;
  /**
   * Pager position asked for by the caller through the "selectedAccPos" extra; defaults to 0.
   */
  private int selectedAccountPosition = 0;
  /**
   * Stays null until the configuration loader answers, and until then every submit is refused in
   * onValidationSucceeded.
   */
  private InstantPaymentConfigurationTN instantPaymentConfig;
  private LinearLayout instantPaymentLayout;
  String infoText;

  /**
   * Set when the user denied the contacts permission but may still be asked again; onResume reads
   * it and clears it.
   */
  private boolean permissionRequestPending;
  /**
   * Grant results of the most recent permission request, read by onResume.
   */
  private int[] permissionGrantResults;
  /**
   * Starts empty so onResume can call equals on it without a null check.
   */
  private String pendingPermission = "";
  private TextView titleTextView;
  TextView feeTextView;

  @Override
  protected final void initViews(Bundle savedInstanceState) {
    setTitle(R.string.title_activity_p2p_email);
    // Used at the end of this method to choose the starting pager tab, unless a passed payment
    // order names an account that is found.
    selectedAccountPosition = getIntent().getIntExtra("selectedAccPos", 0);
    (( FriendlyScrollView) findViewById(R.id.content_scrollview)).setScrollListener(new FooterVisibilityListener(20, R.id.button_tips_footer_expand_panel));
    instantPaymentLayout = (LinearLayout) findViewById(R.id.linear_layout_payment_instant);
    instantSwitch = (Switch) findViewById(R.id.cb_payment_instant);
    titleTextView = (TextView) findViewById(R.id.linear_layout_payment_instant_fee);
    feeTextView = (TextView) findViewById(R.id.acc_details_fee);
    instantPaymentLayout.setVisibility(View.VISIBLE);
    View infoInstantView = findViewById(R.id.balance_info_instant);
    SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
    infoInstantView.setOnClickListener(new EmailInfoClickListener(this, prefs));
    // The instant switch gets its own listener here, before any configuration has loaded.
    instantSwitch.setOnCheckedChangeListener(new EmailVisibilityListener(this));
    findViewById(R.id.button_tips_footer_expand_panel).setOnClickListener(this);
    TipsAndTricksActivity.showOnce(this, 2);

    // Eligible accounts come first and credit accounts after them, so tab order follows this list
    // minus the accounts skipped below.
    List<AccountTN> accountsList = AccountHelper.getEligibleAccounts(false);
    accountsList.addAll(AccountHelper.getCreditAccounts(false));

    if ((accountsList == null) || (accountsList.size() == 0)) {
      finish();
      return;
    }

    viewPager = (ViewPager) findViewById(R.id.pager);
    findViewById(R.id.iv_click_contact_list).setOnClickListener(this);
    nameEdit = (LabelEditText) findViewById(R.id.edit_email_name);
    emailEdit = (EditText) findViewById(R.id.edit_recipient);
    purposeEdit = (LabelEditText) findViewById(R.id.edit_payment_purpose);
    amountEdit = (CoolAmountLabelEdit) findViewById(R.id.edit_currency_amount);

    Button submitPaymentButton = (Button) findViewById(R.id.submit_payment);
    submitPaymentButton.setOnClickListener(this);

    paymentAccountAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());

    CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.titles);
    accountNumbers = new ArrayList<>();

    // The balance found for an earlier account carries over to accounts without balance info
    CurrencyTN currency = null;
    // Each account that ends up with a currency gets one tab and one entry in accountNumbers,
    // added together so their indexes stay aligned.
    for (AccountTN owner : accountsList) {
      Bundle arguments = new Bundle();

      if (owner.getBalances() != null) {
        currency = TelenorUtils.getCurrencyForBalance(owner.getBalances().getBalances(), BalanceType.AVAILABLE_BALANCE.toString(), "RSD");
      }

      if (currency != null) {
        // For example "160-123-45" is stored as "16012345" so it can be matched against an order's
        // account number written with or without dashes.
        accountNumbers.add(owner.getAccountNumber().replace("-", ""));
        arguments.putParcelable(".ARGUMENT_ACCOUNT", owner);
        arguments.putInt(".ARGUMENT_WHERE", R.string.order_transfer);
        arguments.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);
        paymentAccountAdapter.addTab(null, AccountDetailsFragment.class, arguments);
      }
    }

    // If no account produced a currency there is nothing to pay from, so the screen closes.
    if (paymentAccountAdapter.getCount() == 0) {
      finish();
      return;
    }

    userProfile = UserSession.requireSession().getProfile();

    if (paymentAccountAdapter != null) {
      // Tab 0 is taken as the starting account, read back from the Parcelable that was put into
      // that tab's arguments.
      selectedAccount = paymentAccountAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
      viewPager.setAdapter(paymentAccountAdapter);
      titleIndicator.setViewPager(viewPager);
      titleIndicator.setOnPageChangeListener(this);
    }

    viewPager.setCurrentItem(selectedAccountPosition);
    validator = new Validator(this);
    validator.setValidationListener(this);
    validator.put(emailEdit, FieldRules.regex(getString(R.string.email_validation_message), "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", true));
    validator.put(emailEdit, FieldRules.required(FormatHelper.formatLabel(this, R.string.e_mail), true));
    // The name pattern below ends in * and so accepts an empty name; this required rule is what
    // rejects a blank name.
    validator.put(nameEdit, FieldRules.required(FormatHelper.formatLabel(this, R.string.payment_d_prompt), true));

    // Letters, digits, underscore, whitespace, dots and the listed diacritic letters are allowed
    // in the recipient name; anything else fails with the "wrong input" message built from the
    // prompt text without its colon.
    validator.put(nameEdit,
            FieldRules.regex(String.format(getString(R.string.validation_wrong_input_value),
                    getString(R.string.payment_d_prompt).replace(":", "")),
                         "[A-Za-z_0-9CĆČSŠZŽĐÐčćđšž\\s\\.]*",
                         false));

    // Same character set as the name, but no required rule goes with it, so an empty purpose
    // passes.
    validator.put(purposeEdit,
            FieldRules.regex(String.format(getString(R.string.validation_wrong_input_value),
                    getString(R.string.purpose_prompt).replace(":", "")),
                         "[A-Za-z_0-9CĆČSŠZŽĐÐčćđšž\\s\\.]*",
                         false));

    // Amounts below zero fail this rule.
    validator.put(amountEdit, FieldRules.minValue(getString(R.string.payment_amount_prompt_validation_message), 0d));

    // The upper bound comes from ResourceDefaults and is also filled into the message, so the user
    // sees the limit they went over.
    validator.put(amountEdit, FieldRules.maxValue(getString(R.string.payment_amount_prompt_total_validation_message, ResourceDefaults.getMaxAmount(this)), ResourceDefaults.getMaxAmount(this)));

    // When an order comes in the intent, the form is prefilled from it and the pager moves to that
    // order's account.
    P2PPaymentOrder paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");

    if (paymentOrder != null && paymentOrder != null) {
      // If the order's account has no tab, the position passed through "selectedAccPos" is used
      // instead.
      int index = accountNumbers.indexOf(paymentOrder.getAccount().getAccountNumber().replace("-", ""));
      if (index < 0) {
        index = selectedAccountPosition;
      }
      viewPager.setCurrentItem(index, false);
      nameEdit.setText(paymentOrder.getCreditorName());
      emailEdit.setText(paymentOrder.getCreditorIdentifier());
      purposeEdit.setText(paymentOrder.getPurpose());
      amountEdit.setAmount(paymentOrder.getAmount());
    }

    requestOwnAccounts();
    requestOwnAccounts();
    TelenorUtils.setupHideKeyboard(findViewById(R.id.content_body), this);
  }

  /**
   * Starts the instant-payment configuration loader for the stored customer id; its answer arrives
   * in handleResult(InstantPaymentConfigurationTN).
   */
  private void requestOwnAccounts() {
    InstantPaymentConfigurationLoader loader = new InstantPaymentConfigurationLoader();
    loader.setCustomerId(AppPreferences.getCustomerId(this));
    loader.execute(getSupportFragmentManager());
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_p2p_email;
  }

  @Override
  protected final MenuSection getCurrentSection() {
    return MenuSection.PAYMENTS;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 comes from a picker over e-mail rows and code 2 from the plain contacts
    // picker; the boolean tells EmailContact which of the two the URI belongs to.
    if (requestCode == 1 || requestCode == 2) {
      if (resultCode == RESULT_OK) {
        Uri uri = data.getData();
        EmailContact contact = EmailContact.fromUri(uri, getContentResolver(), requestCode == 1);
        // One address fills both fields, several open a chooser dialog, and none shows a toast.
        if (contact.getEmailCount() == 1) {
          nameEdit.setText(contact.displayName);
          emailEdit.setText(contact.getPrimaryEmail());
        } else if (contact.getEmailCount() > 1) {
          EmailChooseDialog.show(getSupportFragmentManager(), contact);
        } else {
          Toast.makeText(this, R.string.contact_no_email, Toast.LENGTH_LONG).show();
        }
      }
    } else if (requestCode == 3) {
      // Code 3 is the confirmation screen: on success this form closes, otherwise the submit
      // button that handleResult disabled is turned back on so the user can retry.
      if (resultCode == RESULT_OK) {
        finish();
      } else {
        findViewById(R.id.submit_payment).setEnabled(true);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_click_contact_list:
        // From Android 6 the contacts permission is checked at run time; when it is missing it is
        // requested with code 104 and the picker is not opened, so the user must tap again after
        // granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
          if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 104);
            return;
          }
        }
          Intent intent;
          intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
          // From Android 11 the picker is started without the resolve check, because package
          // visibility rules there can make resolveActivity return null even when a picker exists.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
          } else {
            // Fallbacks: first the EmailContact URI, then the plain contacts list under code 2; if
            // none resolves, the tap does nothing.
            intent = new Intent(Intent.ACTION_PICK, EmailContact.EMAIL_URI);
            if (intent.resolveActivity(getPackageManager()) != null) {
              startActivityForResult(intent, 1);
            } else {
              intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
              if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 2);
              }
            }
          }
        break;
      case R.id.button_tips_footer_expand_panel:
        startActivity(TipsAndTricksActivity.createIntent(this, 2));
        break;
      case R.id.submit_payment:
        // Saripaar calls onValidationSucceeded or onValidationFailed from this call.
        this.validator.validate();

        // The "InitiatedAction" event is tracked on every submit tap, whether validation passed or
        // failed.
        analyticsEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "InitiatedAction");

        if (analyticsEvent != null) {
          PiwikTracker.getInstance().trackEvent(getApplication(), analyticsEvent.getLevel1(), analyticsEvent.getLevel2());
        }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Stored before the empty check, so onResume reads whatever the latest request delivered.
    permissionGrantResults = grantResults;

    // An interrupted permission request delivers empty arrays
    if (permissions.length == 0 || grantResults.length == 0) {
      return;
    }

    // The first branch runs when no rationale is to be shown, which covers a grant and a denial
    // that can't be asked again; before Android 6 it always runs.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? !shouldShowRequestPermissionRationale(permissions[0]) : true) {
      permissionRequestPending = false;

      // Only a denial shows the "denied" dialog; a grant just clears the pending flag.
      if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.validation_common_error_title), getString(R.string.permission_contacts_denied), getString(R.string.btn_ok), 0, "TelenorMenuActivity", 0);
      }
      return;
    }
    // A denial that may still be asked again is left for onResume, which shows the "required"
    // dialog after the system permission UI has gone.
    permissionRequestPending = true;
    pendingPermission = permissions[0];
  }

  @Override
  public void onResume() {
    super.onResume();
    // The dialog is shown once, for the first denied result, and only when the pending permission
    // is READ_CONTACTS.
    if (permissionRequestPending) {
      for (int granted : permissionGrantResults) {
        if (granted == PackageManager.PERMISSION_DENIED) {
          if (pendingPermission.equals(Manifest.permission.READ_CONTACTS)) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.validation_common_error_title), getString(R.string.permission_contacts_required), getString(R.string.btn_ok), 0, "TelenorMenuActivity", 0);
          }
          break;
        }
      }
      permissionRequestPending = false;
    }
  }

  @Override
  public final void onValidationFailed(View view, Rule error) {
    // The failing view is remembered so onReset can later clear the error from that same view.
    this.rootView = view;
    String message = error.getFailureMessage();

    if ((view instanceof EditText)) {
      EditText textEdit = (EditText) view;
      textEdit.requestFocus();
      textEdit.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
    } else if ((view instanceof CoolAmountLabelEdit)) {
      CoolAmountLabelEdit amountEdit = (CoolAmountLabelEdit) view;
      amountEdit.requestFocus();
      amountEdit.showError(message);
    } else if ((view instanceof LabelEditText)) {
      LabelEditText prompt = (LabelEditText) view;
      prompt.requestFocus();
      prompt.showError(message);
    }
  }

  @Override
  protected final void onReset() {
    // Clears the error with the same method that set it in onValidationFailed, checking the view
    // types in the same order.
    if ((rootView instanceof EditText)) {
      ((EditText) rootView).setError(null);
    } else if ((rootView instanceof CoolAmountLabelEdit)) {
      ((CoolAmountLabelEdit) rootView).showError(null);
    } else if ((rootView instanceof LabelEditText)) {
      ((LabelEditText) rootView).showError(null);
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }

  @Override
  public final void onPageSelected(int position) {
    if (paymentAccountAdapter != null) {
      // Keeps selectedAccount in step with the visible tab; onValidationSucceeded reads it to
      // build the order.
      selectedAccount = paymentAccountAdapter.getItem(position).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public final void refresh() {
    // Looks up the recipient's profile by the e-mail now in the field, with no progress dialog;
    // the answer goes to handleResult(IndividualProfileTN) or onIndividualProfileError.
    IndividualProfileByTypeLoader loader = new IndividualProfileByTypeLoader();
    loader.setShowsDialog(false);
    loader.setParameters("email", emailEdit.getText().toString());
    loader.execute(getSupportFragmentManager());
  }

  @Override
  public final void handleResult(IndividualProfileTN result) {
    // Recipients whose kind is foreign or domestic individual non-resident, compared without
    // regard to case, get a rejection dialog and no confirmation screen.
    if ("foreign-individual-nonresident".equalsIgnoreCase(result.getKind()) || "domestic-individual-nonresident".equalsIgnoreCase(result.getKind())) {

      MessageDialog.show(getSupportFragmentManager(), getString(R.string.validation_common_error_title), getString(R.string.payment_p2p_ir_rejected));
    } else {
      // paymentOrder is only built in onValidationSucceeded, so this path needs a validated submit
      // first; the button is disabled so a second confirmation screen can't be opened before this
      // one returns.
      findViewById(R.id.submit_payment).setEnabled(false);
      paymentOrder.setPaymentChannel("email");

      Intent intent = new Intent(this, ConfirmP2PPaymentActivity.class);
      intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
      intent.putExtra("selectedAccPos", viewPager.getCurrentItem());
      intent.putExtra("rs.brarilor.PAYMENT_AMOUNT", amountEdit.getAmountAsDouble(Double.valueOf(0.0)));
      intent.putExtra("rs.brarilor.IS_MOBILE", false);
      intent.putExtra("EXTRA_IS_INSTANT", instantSwitch.isChecked());
      // The found profile goes to the confirmation screen as creditor info; the 404 path in
      // onIndividualProfileError sends none.
      intent.putExtra("rs.brarilor.KEY_CREDITOR_INFO", result);
      startActivityForResult(intent, 3);
    }
  }

  @Override
  public final boolean onIndividualProfileError(ClientException error) {
    // Server errors show a "could not be executed" dialog and stop here.
    if (ErrorCodes.isServerError(error.getErrorCode())) {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.validation_common_error_msg), getString(R.string.payment_could_not_be_executed));
      return true;
    }

    // A 404 means no profile was found for the e-mail; the payment still goes on to confirmation,
    // without creditor info and without disabling the submit button.
    if (error.getErrorCode() == 404) {
      this.paymentOrder.setPaymentChannel("email");
      Intent intent = new Intent(this, ConfirmP2PPaymentActivity.class);
      intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
      intent.putExtra("rs.brarilor.PAYMENT_AMOUNT", amountEdit.getAmountAsDouble(Double.valueOf(0.0)));
      intent.putExtra("selectedAccPos", viewPager.getCurrentItem());
      intent.putExtra("rs.brarilor.IS_MOBILE", false);
      intent.putExtra("EXTRA_IS_INSTANT", instantSwitch.isChecked());
      startActivityForResult(intent, 3);
    }

    // Returns true for every error, including codes other than server errors and 404, which get no
    // dialog here.
    return true;
  }

  @Override
  public final void onValidationSucceeded() {
    // Without a loaded configuration, or above the instant limit with instant payment chosen, the payment is refused
    if(instantPaymentConfig == null || instantPaymentConfig.getInstantPaymentMaximalAmount() == null ||
            (instantPaymentConfig.getInstantPaymentMaximalAmount() < amountEdit.getAmountAsDouble(0d) && instantSwitch.isChecked())){
      Toast.makeText(this, R.string.validation_common_error_msg, Toast.LENGTH_LONG).show();
      return;
    }

    // A new order is built on each successful validation, replacing any earlier one.
    this.paymentOrder = new P2PPaymentOrder();
    // The debtor is the logged-in user's full name and legal address; the last two fields are left
    // as empty strings.
    this.paymentOrder.setDebtor(new DebtorTN(userProfile.getFullName(), userProfile.getLegalAddress(), "", ""));
    this.paymentOrder.setAccount(selectedAccount);
    this.paymentOrder.setCreditorName(nameEdit.getTextString().toString());
    this.paymentOrder.setPaymentMethod("email");
    this.paymentOrder.setCreditorIdentifier(emailEdit.getText().toString());
    this.paymentOrder.setAmount(amountEdit.getAmountAsDouble(0d));
    this.paymentOrder.setPurpose(purposeEdit.getTextString().toString());

    // The currency code comes from the selected account's available balance; if none is found the
    // amount is sent as "RSD".
    CurrencyTN debtor = TelenorUtils.getCurrencyForBalance(this.selectedAccount.getBalances() != null ? this.selectedAccount.getBalances().getBalances() : null,
            BalanceType.AVAILABLE_BALANCE.toString(), "RSD");
    P2pPaymentLoader paymentLoader = new P2pPaymentLoader();
    paymentLoader.setShowsDialog(false);
    paymentLoader.setCancelable(false);
    // Each submit gets a fresh random UUID and the current time; the account number is null if the
    // order has no account.
    paymentLoader.setArguments(UUID.randomUUID().toString(), paymentOrder.getDebtor(), paymentOrder.getAccount() != null ? this.paymentOrder.getAccount().getAccountNumber() : null, paymentOrder.getCreditorIdentifier(),
            "email", new CurrencyTN(debtor != null ? debtor.getCode() : "RSD", Double.valueOf(this.paymentOrder.getAmount())), Calendar.getInstance(), this.paymentOrder.getPurpose());

    // The loader shows no dialog and can't be cancelled, so the request can't be dropped halfway
    // through by the user.
    paymentLoader.execute(getSupportFragmentManager());
  }

  @Override
  public final void handleResult(InstantPaymentConfigurationTN result) {
    // A null result leaves the earlier configuration in place, which is null until a real answer
    // arrives.
    if (result == null) return;
    this.instantPaymentConfig = result;
    // When instant payments are on, the row shows only if the e-mail transfer flag allows it, and
    // the switch starts at the configured default.
    if (result.getInstantPaymentEnabled()) {

      instantPaymentLayout.setVisibility(instantPaymentConfig.getShowInstantPaymentP2pEmailTransfer() ? View.VISIBLE : View.GONE);
      instantSwitch.setChecked(instantPaymentConfig.getCreditTransfersInstantDefaultValue());
    } else {

      // When instant payments are off, the row is hidden and the switch is cleared, so the instant
      // limit check in onValidationSucceeded never applies.
      instantPaymentLayout.setVisibility(View.GONE);
      instantSwitch.setChecked(false);
    }
  }
}
