/*
 * Runs an instant transfer to a recipient identified by a mobile number or e-mail alias instead of
 * an account number. Setup chains asynchronous requests: initViews fetches the user's registered
 * aliases, onResult of that list loads the instant-payment configuration, and handleResult of the
 * configuration fills the alias-type spinner. The spinner's selection switches between the phone
 * and e-mail inputs and their validation rules. Continue validates the form, onValidationSucceeded
 * resolves the alias, and handleResult of the resolved alias builds a DomesticPaymentOrder and
 * sends a credit transfer; the no-argument onResult requests a service fee for that order, and the
 * fee result opens the confirmation screen. The fields resolvedAliases, paymentOrder, payTo and
 * isMobile carry state between these callbacks, so each step relies on the earlier ones having
 * run.
 */
package hr.telleza.android.jimba.telenor.payments.prenesi;

import java.math.BigDecimal;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.p2p.EmailChooseDialog;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.FooterVisibilityListener;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.EmailContact;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FriendlyScrollView;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Implements one handler interface per asynchronous request, so each loader reports back into this
 * activity and the next request is started from inside the previous callback.
 */
public class PrenesiActivity extends TelenorMenuActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        Validator.ValidationListener, RegisteredAliasesErrorHandler, RegisteredAliasesListener, CreditTransferErrorHandler,
        CreditTransferResultHandler, ServiceFeeErrorHandler, ServiceFeeResultHandler, InstantPaymentConfigurationErrorHandler,
        InstantPaymentConfigurationResultHandler, AliasResolveErrorHandler, AliasResolveResultHandler {

    /**
     * Permission callback results are kept so onResume can scan them later;
     * needsPermissionRationale and pendingPermission are set together with them in
     * onRequestPermissionsResult.
     */
    private int [] grantResults;
    private boolean needsPermissionRationale;
    private String pendingPermission = "";

    private EditText phoneInput;
    private EditText emailInput;
    private CoolAmountLabelEdit amountInput;
    private RegisteredAliasesListExtTN registeredAliases;
    /**
     * Spinner labels filled by handleResult from the instant-payment configuration. Slot 0 holds
     * the first enabled alias type, and slot 1 holds the e-mail type only when the phone type is
     * also enabled. Unused slots stay null.
     */
    private String[] aliasTypes = new String[2];
    private Spinner aliasTypeSpinner;
    private Validator validator;
    private FontButton profileButton;
    private ResolvedAliasesTN resolvedAliases;
    /**
     * Set from the visible input container in onValidationSucceeded. Later callbacks read it to
     * choose between the phone and e-mail error messages, and it is passed on to the confirmation
     * screen.
     */
    private boolean isMobile;
    /**
     * Built in handleResult for the resolved alias, then read by the no-argument onResult and by
     * the fee result.
     */
    private DomesticPaymentOrder paymentOrder;
    private String payTo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_prenesi;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.prenesi_title);
        // Visible accounts and credit-facility accounts are combined only to decide whether the
        // screen can run; with none, the activity closes before any view is wired.
        List accounts = AccountHelper.getVisibleAccounts();
        List creditFacilities = AccountHelper.getCreditFacilityAccounts(false);
        accounts.addAll(creditFacilities);
        if (accounts.size() == 0) {
            finish();
            return;
        }
        // The pager holds a single tab for the session's primary account, which is also the debit
        // account later put into the payment order.
        AccountTN account = UserSession.requireSession().getPrimaryAccount();
        ViewPager viewPager = findViewById(R.id.order_payment_pager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(this, getSupportFragmentManager());
        Bundle args = new Bundle();
        args.putParcelable(".ARGUMENT_ACCOUNT", account);
        args.putInt(".ARGUMENT_WHERE", R.string.main_activity_title);
        args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);
        args.putBoolean(".ARGUMENT_IS_FROM_PRENESI", true);
        adapter.addTab(null, AccountDetailsFragment.class, args);
        viewPager.setAdapter(adapter);

        aliasTypeSpinner = findViewById(R.id.select_alias_type);
        aliasTypeSpinner.setOnItemSelectedListener(this);

        phoneInput = findViewById(R.id.phone_number);
        findViewById(R.id.select_phone_number).setOnClickListener(this);
        findViewById(R.id.select_email_address).setOnClickListener(this);

        amountInput = findViewById(R.id.amount_input);

        emailInput = findViewById(R.id.email_input);

        // Amount rules stay fixed for the whole screen, while the e-mail rules added here are
        // later swapped in onItemSelected. The amount must be at least 0.0 and at most the
        // configured maximum.
        validator = new Validator(this);
        validator.setValidationListener(this);
        putEmailRules();
        validator.put(amountInput, FieldRules.minValue(getString(R.string.not_enough_funds), 0.0d));
        validator.put(amountInput, FieldRules.maxValue(getString(R.string.error_invalid_amount), ResourceDefaults.getMaxAmount(this)));

        findViewById(R.id.continue_payment).setOnClickListener(this);
        profileButton = findViewById(R.id.my_profile);
        profileButton.setOnClickListener(this);

        FriendlyScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setScrollListener(new FooterVisibilityListener(20, R.id.tips_tricks));
        findViewById(R.id.tips_tricks).setOnClickListener(this);

        TipsAndTricksActivity.showOnce(this, 11);

        // Starts the setup chain, and the alias list arrives in
        // onResult(RegisteredAliasesListExtTN). The request is not cancelable and identifies the
        // client by the primary identification number of the session profile.
        RegisteredAliasesController correlatedRequest = new RegisteredAliasesController();
        String clientId = UserSession.requireSession().getProfile().getPrimaryIdentification().getNumber();
        correlatedRequest.setPersonalNumber(clientId);
        correlatedRequest.setCancelable(false);
        correlatedRequest.execute(getSupportFragmentManager());
        TelenorUtils.applyWindowInsets(findViewById(R.id.coordinator_layout), this);
    }

    @Override
    public final void onValidationFailed(View triggerView, Rule error) {
        // Remembered so onReset can clear this view's error once the user picks a contact.
        rootView = triggerView;

        String message = error.getFailureMessage();
        // Text fields get focus and an inline error with an icon, while the amount widget gets a
        // modal error dialog instead.
        if (triggerView instanceof EditText) {
            EditText editText = (EditText) triggerView;
            editText.requestFocus();
            editText.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
        } else if (triggerView instanceof CoolAmountLabelEdit) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_alert), message);
        }
    }

    @Override
    public final void onResult(RegisteredAliasesListExtTN aliasesList) {
        // Stored for onItemSelected, which looks up whether the selected alias kind is registered;
        // the configuration request is made only once this list has arrived.
        registeredAliases = aliasesList;
        InstantPaymentConfigurationLoader instantPaymentConfigurationRequest = new InstantPaymentConfigurationLoader();
        instantPaymentConfigurationRequest.setCustomerId(AppPreferences.getCustomerId(this));
        instantPaymentConfigurationRequest.execute(getSupportFragmentManager());
    }

    @Override
    public final void handleResult(InstantPaymentConfigurationTN result) {
        // Example: phone and e-mail both enabled gives [mobile, email] and an enabled spinner.
        // Only e-mail gives [email, null] and a disabled spinner. Neither leaves slot 0 null, so
        // the spinner is disabled without an adapter.
        if (result.getEnablePhoneNumberAliasOnMyProfile()) {
            aliasTypes[0] = getString(R.string.alias_type_mobile_phone);
        }
        if (result.getEnableEmailAliasOnMyProfile()) {
            if (aliasTypes[0] != null && !aliasTypes[0].isEmpty()) {
                aliasTypes[1] = getString(R.string.alias_type_email_address);
            } else {
                aliasTypes[0] = getString(R.string.alias_type_email_address);
            }
        }

        if (aliasTypes[0] == null) {
            aliasTypeSpinner.setEnabled(false);
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, aliasTypes);
        aliasTypeSpinner.setAdapter(adapter);
        // Position 0 is the first enabled alias type; onItemSelected configures the input and
        // rules for whichever type is selected.
        aliasTypeSpinner.setSelection(0);
        if (aliasTypes[1] == null || aliasTypes[1].isEmpty()) {
            aliasTypeSpinner.setEnabled(false);
        }
    }

    @Override
    public final void handleResult(ResolvedAliasesTN resolvedAliases) {
        // A missing result, or one without an account number, gives no payable account. The error
        // names phone or e-mail according to isMobile, and no transfer is sent.
        if (resolvedAliases == null || resolvedAliases.getAccountNumber() == null) {
            if (isMobile) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_alert), getString(R.string.prenesi_mobile_not_resolved));
            } else {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_alert), getString(R.string.prenesi_email_not_resolved));
            }
            return;
        }
        this.resolvedAliases = resolvedAliases;
        paymentOrder = new DomesticPaymentOrder();
        // The creditor carries only the resolved name, with "." for its address fields. The debtor
        // falls back to "." for street and locality when the user has no stored address.
        paymentOrder.setCreditor(new CreditorTN(this.resolvedAliases.getName(),
                ".", ".", ""));
        Postal_AddressTN address = TelenorUtils.getUserAddress();
        paymentOrder.setDebtor(new DebtorTN(TelenorUtils.getUserName(),
                address != null ? FormatHelper.formatAddress(address) : ".",
                address != null ? address.getLocalityName() : ".", ""));
        paymentOrder.setCreditorAccount(this.resolvedAliases.getAccountNumber());
        paymentOrder.setAccount(UserSession.requireSession().getPrimaryAccount());
        // Purpose, purpose code, payment type and currency are fixed for every transfer from this
        // screen, and all reference fields are left empty.
        paymentOrder.setPurpose("Transakcije po nalogu građana");
        paymentOrder.setPurposeCode("289");
        paymentOrder.setPaymentType("pp30");
        // An empty or unparsable amount becomes zero here; by this point validation has already
        // applied the min and max rules.
        paymentOrder.setAmount(amountInput.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
        paymentOrder.setCurrency("RSD");
        paymentOrder.setInstant(true);
        paymentOrder.setDebtorReferenceModel("");
        paymentOrder.setDebtorReference("");
        paymentOrder.setReferenceModel("");
        paymentOrder.setCreditorReference("");

        CreditTransferRequest creditTransferRequest = new CreditTransferRequest();
        // A new random transaction id is generated on each attempt, so resubmitting after a
        // failure sends a different id.
        String transactionId = UUID.randomUUID().toString();
        // The debit account number is passed as null when the order has no account.
        creditTransferRequest.setTransfer(transactionId, paymentOrder.getCreditor(), paymentOrder.getDebtor(),
                paymentOrder.getCreditorAccount(), paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null,
                paymentOrder.getPurpose(), paymentOrder.getPurposeCode(), "RTGS",
                paymentOrder.getPaymentType(), "", "", new CurrencyTN(paymentOrder.getCurrency(), paymentOrder.getAmount()),
                Calendar.getInstance(), "", "");

        creditTransferRequest.setCancelable(false);
        creditTransferRequest.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ServiceFeeCalculationTN result) {
        // Passes everything the confirmation screen needs as extras; a RESULT_OK coming back from
        // it closes this screen in onActivityResult.
        Intent intent = new Intent(this, ConfirmPrenesiPaymentActivity.class);
        intent.putExtra("EXTRA_RESOLVED_ALIASES", resolvedAliases);
        intent.putExtra("EXTRA_SERVICE_FEE_CALCULATION", result);
        intent.putExtra("EXTRA_AMOUNT", amountInput.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
        intent.putExtra("EXTRA_IS_MOBILE", isMobile);
        intent.putExtra("EXTRA_PAY_TO", payTo);
        intent.putExtra("EXTRA_PAYMENT_ORDER", paymentOrder);
        startActivityForResult(intent, REQUEST_CONFIRM_PAYMENT);
    }

    @Override
    public final boolean onCreditTransferError(ClientException response) {
        // Only this one error code is handled here, by showing an alias error dialog and returning
        // true. Every other code returns false and is not handled by this method.
        if (response.getErrorCode().intValue() == 55648) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.confirm_payment_error_title),
                    getString(R.string.prenesi_alias_error_msg));
            return true;
        }
        return false;
    }

    @Override
    public final void onResult() {
        // Depends on resolvedAliases and paymentOrder having been set by
        // handleResult(ResolvedAliasesTN). The fee is computed for the order's amount and
        // currency, from the debit account to the resolved creditor account, and the result
        // arrives in onResult(ServiceFeeCalculationTN).
        CalculateServiceFeeTask calculateServiceFeeRequest = new CalculateServiceFeeTask();
        calculateServiceFeeRequest.setParameters(
                UserSession.requireSession().getProfile().getPartyId(),
                resolvedAliases.getAccountNumber(),
                "credit-transfer-order-cas",
                "mobile",
                new CurrencyTN(paymentOrder.getCurrency(), paymentOrder.getAmount()),
                null,
                null,
                null,
                null,
                paymentOrder.getAccount().getAccountNumber(),
                (byte) 0,
                0,
                null,
                null,
                null
        );
        calculateServiceFeeRequest.setCancelable(false);
        calculateServiceFeeRequest.execute(getSupportFragmentManager());
    }

    @Override
    public final boolean onRegisteredAliasesError(ClientException response) {
        // Returns false for every error, so this activity handles none of them itself.
        return false;
    }

    @Override
    public final boolean handleAliasResolveError(ClientException response) {
        // Any resolve failure shows the same not-resolved message as an empty result in
        // handleResult, and returning true marks the error as handled.
        if (isMobile) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_alert),
                    getString(R.string.prenesi_mobile_not_resolved));
        } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_alert),
                    getString(R.string.prenesi_email_not_resolved));
        }
        return true;
    }

    @Override
    public final boolean onServiceFeeError(ClientException response) {
        return false;
    }

    @Override
    public final boolean onLoadError(ClientException response) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Only RESULT_OK from the confirmation screen ends this flow; any other result keeps
            // the form open for another attempt.
            case REQUEST_CONFIRM_PAYMENT:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case REQUEST_SELECT_PHONE_NUMBER:
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The projection puts NUMBER second, so column index 1 is the phone
                        // number; try-with-resources closes the cursor.
                        try (Cursor cursor = getContentResolver().query(uri,
                                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                String number = cursor.getString(1);
                                if (number != null) {
                                    // Spaces are stripped before local normalization, and onReset
                                    // then clears any error left on the view that last failed
                                    // validation.
                                    number = number.replace(" ", "");
                                    phoneInput.setText(FormatHelper.normalizePhoneLocal(number));
                                    onReset();
                                }
                            }
                        }
                    }
                }
                break;
            case REQUEST_SELECT_EMAIL_ADDRESS:
                if (resultCode == RESULT_OK) {
                    EmailContact contact = EmailContact.fromUri(intent.getData(), getContentResolver(), true);
                    // One address fills the field directly and several open a chooser dialog. With
                    // none, a toast is shown and the method returns before onReset, so an earlier
                    // validation error stays.
                    if (contact.getEmailCount() == 1) {
                        emailInput.setText(contact.getPrimaryEmail());
                    } else if (contact.getEmailCount() > 1) {
                        EmailChooseDialog.show(getSupportFragmentManager(), contact);
                    } else {
                        Toast.makeText(this, R.string.contacts_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    onReset();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.select_phone_number) {
            // On API 23 and up, a missing contacts permission triggers a request and aborts the
            // click. This method does not reopen the picker after a grant, so the user taps again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (refresh()) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 104);
                    return;
                }
            }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
        } else if (id == R.id.select_email_address) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (refresh()) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 104);
                    return;
                }
            }
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
                // Below Android 11, fall back to other contact pickers when no app handles e-mail picking
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && intent.resolveActivity(getPackageManager()) == null) {
                    intent = new Intent(Intent.ACTION_PICK, EmailContact.EMAIL_URI);
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // If none of the three intents resolves to an app, the click ends without
                        // opening anything.
                        if (intent.resolveActivity(getPackageManager()) == null) {
                            return;
                        }
                    }
                }
                startActivityForResult(intent, REQUEST_SELECT_EMAIL_ADDRESS);
        } else if (id == R.id.continue_payment) {
            // The outcome arrives in onValidationSucceeded or onValidationFailed.
            validator.validate();
        } else if (id == R.id.tips_tricks) {
            startActivity(TipsAndTricksActivity.createIntent(this, 11));
        } else if (id == R.id.my_profile) {
            startActivity(new Intent(this, MyProfileActivity.class));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Phone mode shows the number container and drops all e-mail rules, so the hidden e-mail
        // field cannot fail validation. The profile button is hidden when the mobile-phone alias
        // in the list is registered and shown when it is not.
        if (aliasTypes[position].equalsIgnoreCase(getString(R.string.alias_type_mobile_phone))) {
            findViewById(R.id.to_no_pre).setVisibility(View.VISIBLE);
            findViewById(R.id.to_alias).setVisibility(View.GONE);
            validator.removeRulesFor(emailInput);
            for (RegisteredAliasesExtTN registeredAlias : TelenorUtils.<RegisteredAliasesExtTN>toArrayList(registeredAliases.getItems())) {
                if (registeredAlias.getAliasKind().equalsIgnoreCase("mobile-phone")) {
                    if (registeredAlias.getRegistered()) {
                        profileButton.setVisibility(View.GONE);
                    } else {
                        profileButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        } else {
            // E-mail mode removes and then re-adds the e-mail rules, so switching back and forth
            // never stacks duplicate rules. If the list has no e-mail alias, the profile button is
            // shown.
            findViewById(R.id.to_no_pre).setVisibility(View.GONE);
            findViewById(R.id.to_alias).setVisibility(View.VISIBLE);
            validator.removeRulesFor(emailInput);
            putEmailRules();
            for (RegisteredAliasesExtTN registeredAlias : TelenorUtils.<RegisteredAliasesExtTN>toArrayList(registeredAliases.getItems())) {
                if (registeredAlias.getAliasKind().equalsIgnoreCase("email-address")) {
                    if (registeredAlias.getRegistered()) {
                        profileButton.setVisibility(View.GONE);
                    } else {
                        profileButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            profileButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //NO-OP
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stored before the early return so onResume always scans the latest results.
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Below API 23 the flag stays true. On newer versions, if no rationale is to be shown, a
        // denial opens the contacts dialog with a settings button at once. Otherwise the rationale
        // is deferred to onResume through needsPermissionRationale and pendingPermission.
        boolean alwaysDeny = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alwaysDeny = !shouldShowRequestPermissionRationale(permissions[0]);
        }
        if (alwaysDeny) {
            needsPermissionRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_dialog_title),
                        getString(R.string.permission_contacts), getString(R.string.settings), 0, "TelenorMenuActivity", 0);
            }
        } else {
            needsPermissionRationale = true;
            pendingPermission = permissions[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsPermissionRationale) {
            // Shows the rationale only if some result was a denial and the pending permission is
            // READ_CONTACTS. The flag is cleared either way, so it shows at most once per request.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    if (pendingPermission.equals(Manifest.permission.READ_CONTACTS)) {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_dialog_title),
                                getString(R.string.permission_contacts_rationale), getString(R.string.settings), 0, "TelenorMenuActivity", 0);
                    }
                    break;
                }
            }
            needsPermissionRationale = false;
        }
    }

    @Override
    protected final void onReset() {
        // Clears the error on whichever view last failed validation; any other view type is
        // ignored.
        if (rootView instanceof EditText) {
            ((EditText) rootView).setError(null);
        } else if (rootView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit) rootView).setError(null);
        }
    }

    @Override
    public final void onValidationSucceeded() {
        // The mode comes from which input container onItemSelected made visible, not from the
        // spinner directly.
        isMobile = findViewById(R.id.to_no_pre).getVisibility() == View.VISIBLE;
        if (isMobile) {
            String mobileNumber = phoneInput.getText().toString();
            // Accepts a phone value only when it starts with "06" and has 9 or 10 characters. For
            // example, an 8-character value starting with "06" gets an inline error, and no
            // resolve request is sent.
            if (mobileNumber.startsWith("06") && mobileNumber.length() <= 10 && mobileNumber.length() >= 9) {
                submitAlias(mobileNumber, isMobile);
            } else {
                phoneInput.requestFocus();
                phoneInput.setError(getString(R.string.celular_number_format_msg), TelenorUtils.getDefaultAvatarDrawable(getResources()));
            }
        } else {
            submitAlias(emailInput.getText().toString(), isMobile);
        }
    }

    /**
     * The e-mail field's rules; they hold only in e-mail mode, so onItemSelected drops them for
     * the phone and puts them back for the e-mail address.
     */
    private void putEmailRules() {
        String mailPattern = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        validator.put(emailInput, FieldRules.regex(getString(R.string.warning_invalid_email), mailPattern, true));
        validator.put(emailInput, FieldRules.required(FormatHelper.formatLabel(this, R.string.celular_number_f_no_match_msg), true));
    }

    /**
     * Returns true when READ_CONTACTS is not granted, which is exactly when both pickers request
     * it first.
     */
    private boolean refresh() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED;
    }

    private void submitAlias(String value, boolean isMobile) {
        // The raw entered value is kept for the confirmation screen, and the resolve result
        // arrives in handleResult(ResolvedAliasesTN).
        payTo = value;
        AliasResolveLoader aliasResolveRequest = new AliasResolveLoader();
        aliasResolveRequest.setCancelable(false);
        aliasResolveRequest.withResolveParams(
                isMobile ? "mobile-phone" : "email-address",
                value
        );
        aliasResolveRequest.execute(getSupportFragmentManager());
    }

    /**
     * Request codes that route onActivityResult; they must stay distinct from each other.
     */
    private static final int REQUEST_SELECT_PHONE_NUMBER = 1;
    private static final int REQUEST_SELECT_EMAIL_ADDRESS = 2;
    private static final int REQUEST_CONFIRM_PAYMENT = 3;

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
