/*
 * Lets the user pay another person, identified by a phone number, from one of their accounts.
 * initViews builds an account pager that holds only accounts with an available-balance currency.
 * It also registers the field rules, refills the form from an order passed in the intent, and asks
 * for the instant payment configuration, which arrives in handleResult and drives the instant
 * switch. A send tap validates the form; on success the order is built into the paymentOrder field
 * and handed to the payment loader, and the profile lookup in refresh ends in startConfirmation,
 * which needs that field already set. The confirmation screen's result either closes this screen
 * or re-enables the send button, and a contacts picker gated by the READ_CONTACTS permission fills
 * in the name and number.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import hr.telleza.android.jimba.telenor.R;
import java.math.BigDecimal;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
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
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.FriendlyScrollView;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileByTypeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileByTypeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualProfileByTypeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2pPaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.P2pPaymentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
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
 * Screen for paying another person by mobile number. The send button runs the validation first.
 * onValidationSucceeded() builds the order and starts the payment loader, and refresh() looks up the recipient's
 * profile by number. Either profile outcome (loaded, or not found) opens the confirmation screen
 * with request code 2.
 */
public class P2MobileActivity extends TelenorMenuActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, Validator.ValidationListener, P2pPaymentResultHandler, IndividualProfileByTypeErrorHandler, IndividualProfileByTypeResultHandler, InstantPaymentConfigurationResultHandler {
    /**
     * Null until the configuration loader delivers a non-null result; onValidationSucceeded
     * refuses to build an order while it, or its maximal amount, is null.
     */
    private InstantPaymentConfigurationTN instantPaymentConfig;
    /**
     * Start page of the account pager, read from the "selectedAccPos" extra with 0 as default;
     * also the fallback page when a passed-in order's account has no tab.
     */
    private int selectedAccountPos = 0;
    private ViewPager accountPager;
    private FragmentTabAdapter accountAdapter;
    private Validator validator;
    private PiwikEventTN trackingEvent;
    private LabelEditText nameField;
    EditText msisdnField;
    private LabelEditText descriptionField;
    private CoolAmountLabelEdit amountField;
    private CompoundButton instantSwitch;
    private TextView limitLabel;
    /**
     * Built by onValidationSucceeded and read by startConfirmation, so it must be set before a
     * profile lookup result arrives.
     */
    private P2PPaymentOrder paymentOrder;
    /**
     * Account of the pager page in view; set to the first tab in initViews and replaced in
     * onPageSelected.
     */
    private AccountTN selectedAccount;
    private View instantContainer;
    TextView qrHelpContainer;
    private View phonePickerButton;
    /**
     * Dash-free account numbers in the same order as the pager tabs, so an index found here is
     * also a page index.
     */
    private ArrayList accountNumbers;
    /**
     * Signed-in user's profile from the session; supplies the debtor's name and legal address for
     * each order.
     */
    private IndividualProfileTN userProfile;
    /**
     * rationaleNeeded, pendingPermission and grantResults carry a permission outcome from
     * onRequestPermissionsResult to onResume, where the explanation dialog is shown.
     */
    private boolean rationaleNeeded;
    private String pendingPermission = "";
    private int[] grantResults;
    String phoneNumber;

    @Override
    public final void onValidationFailed(View view, Rule validationError) {
        // Remembers the failing view so onReset can clear that same view's error; only the latest
        // failure is kept.
        this.rootView = view;
        String message = validationError.getFailureMessage();
        // The type checks run in this order and the first match wins; a view of none of these
        // types gets no focus and no error.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.requestFocus();
            editText.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
            return;
        }
        if (view instanceof CoolAmountLabelEdit) {
            CoolAmountLabelEdit coolAmountLabelEdit = (CoolAmountLabelEdit) view;
            coolAmountLabelEdit.requestFocus();
            coolAmountLabelEdit.showError(message);
            return;
        }
        if (view instanceof LabelEditText) {
            LabelEditText labelEditText = (LabelEditText) view;
            labelEditText.requestFocus();
            labelEditText.showError(message);
        }
    }

    @Override
    protected final void onReset() {
        // Passing null removes the message shown by onValidationFailed; a rootView of any other
        // type, or null, is left alone.
        if (this.rootView instanceof EditText) {
            ((EditText) this.rootView).setError(null);
        } else if (this.rootView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit) this.rootView).showError(null);
        } else if (this.rootView instanceof LabelEditText) {
            ((LabelEditText) this.rootView).showError(null);
        }
    }

    @Override
    public final void handleResult(IndividualProfileTN individualProfileTN) {
        // Nonresident kinds, compared ignoring case, get an explanation dialog and no confirmation
        // screen, and the send button stays enabled.
        if ("foreign-individual-nonresident".equalsIgnoreCase(individualProfileTN.getKind())
                || "domestic-individual-nonresident".equalsIgnoreCase(individualProfileTN.getKind())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.domestic_payment_activity_text_34));
        } else {
            // The send button stays disabled until the confirmation screen returns without
            // RESULT_OK, handled under request 2 in onActivityResult.
            this.findViewById(R.id.p2_mobile_activity_view_4).setEnabled(false);
            startConfirmation("msisdn", individualProfileTN);
        }
    }

    @Override
    public final void handleResult(InstantPaymentConfigurationTN instantPaymentConfigurationTN) {
        // A null result leaves the instant container visible, as set in initViews, and
        // instantPaymentConfig null, which blocks onValidationSucceeded.
        if (instantPaymentConfigurationTN == null) {
            return;
        }
        this.instantPaymentConfig = instantPaymentConfigurationTN;
        // When instant payments are off the switch is cleared, so the maximum check in
        // onValidationSucceeded cannot fire; when on, the switch starts at the configured default.
        if (instantPaymentConfigurationTN.getInstantPaymentEnabled()) {
            instantContainer.setVisibility(instantPaymentConfig.getShowInstantPaymentP2pPhoneTransfer() ? View.VISIBLE : View.GONE);
            instantSwitch.setChecked(instantPaymentConfig.getP2pPhoneTransfersInstantDefaultValue().booleanValue());
        } else {
            instantContainer.setVisibility(View.GONE);
            instantSwitch.setChecked(false);
        }
    }

    @Override
    protected final void initViews(Bundle bundle) {
        int pagePosition = 0;
        this.setTitle(R.string.p2_mobile_activity_text_3);
        this.selectedAccountPos = this.getIntent().getIntExtra("selectedAccPos", 0);
        ((FriendlyScrollView) findViewById(R.id.p2_mobile_activity_view_3)).setScrollListener(new FooterVisibilityListener(20, R.id.p2_mobile_activity_view_2));
        this.findViewById(R.id.p2_mobile_activity_view_2).setOnClickListener(this);
        TipsAndTricksActivity.showOnce(this, 1);
        List<AccountTN> visibleAccounts = AccountHelper.getVisibleAccounts();

        // Credit facility accounts are appended after the visible ones, so their tabs come last in
        // the pager.
        visibleAccounts.addAll(AccountHelper.getCreditFacilityAccounts(false));
        if (visibleAccounts != null && visibleAccounts.size() != 0) {
            accountPager = (ViewPager) findViewById(R.id.currency_buy_sell_activity_view);
            ((ImageButton) findViewById(R.id.p2_mobile_activity_view)).setOnClickListener(this);
            nameField = (LabelEditText) findViewById(R.id.name_field);
            msisdnField = (EditText) findViewById(R.id.msisdn_field);
            descriptionField = (LabelEditText) findViewById(R.id.description_field_2);
            amountField = (CoolAmountLabelEdit) findViewById(R.id.amount_field);
            ((Button) findViewById(R.id.p2_mobile_activity_view_4)).setOnClickListener(this);
            msisdnField.setOnFocusChangeListener(new PhonePrefixFocusListener(this));
            instantContainer = findViewById(R.id.instant_layout);
            instantSwitch = (Switch) findViewById(R.id.instant_switch);
            limitLabel = (TextView) findViewById(R.id.limit_label);
            qrHelpContainer = (TextView) findViewById(R.id.instant_info_text);
            instantContainer.setVisibility(View.VISIBLE);
            phonePickerButton = findViewById(R.id.instant_info_button);
            SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            phonePickerButton.setOnClickListener(new PhoneInfoClickListener(this, sharedPreferences));
            instantSwitch.setOnCheckedChangeListener(new PhoneVisibilityListener(this));
            accountAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator_2);
            accountNumbers = new ArrayList();
            CurrencyTN currencyTN = null;
            // An account gets a tab only if getCurrencyForBalance returns a currency for its
            // available balance; accountNumbers and the adapter grow together, which keeps their
            // indexes aligned.
            for (AccountTN accountTN : visibleAccounts) {
                Bundle args = new Bundle();
                currencyTN = null;
                BalancesTN balancesTN = accountTN.getBalances();
                if (balancesTN != null) {
                    currencyTN = TelenorUtils.getCurrencyForBalance(balancesTN.getBalances(), BalanceType.AVAILABLE_BALANCE.toString(), "RSD");
                }
                if (currencyTN != null) {
                    // Dashes are removed so the refill lookup below treats, for example, 123-45
                    // and 12345 as the same account.
                    accountNumbers.add(accountTN.getAccountNumber().replace("-", ""));
                    args.putParcelable(".ARGUMENT_ACCOUNT", accountTN);
                    args.putInt(".ARGUMENT_WHERE", R.string.account_details_fragment_text_24);
                    args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);
                    accountAdapter.addTab(null, AccountDetailsFragment.class, args);
                }
            }
            // With no payable account there is nothing to pay from, so the screen closes before
            // any rule or loader is set up.
            if (accountAdapter.getCount() == 0) {
                finish();
                return;
            }
            userProfile = UserSession.requireSession().getProfile();
            if (accountAdapter != null) {
                // Tab 0 gives the initial account; later page changes replace it through
                // onPageSelected, registered on the indicator.
                selectedAccount = (AccountTN) accountAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
                accountPager.setAdapter(accountAdapter);
                circlePageIndicator.setViewPager(accountPager);
                circlePageIndicator.setOnPageChangeListener(this);
            }
            accountPager.setCurrentItem(selectedAccountPos);
            validator = new Validator(this);
            validator.setValidationListener(this);
            // The number must start with 00 or + and then have 11 to 18 digits: + followed by 12
            // digits passes, while a number with no prefix, or with spaces, fails.
            validator.put(msisdnField, FieldRules.all(getString(R.string.phone_invalid), new Rule[]{FieldRules.regex(getString(R.string.phone_invalid), "^([0]{2}|\\+)\\d{11,18}$", true)}));
            validator.put(nameField, FieldRules.required(FormatHelper.formatLabel(this, R.string.beneficiary_name), true));
            // The trailing * lets an empty name match here, so emptiness is caught only by the
            // required rule above; allowed are ASCII letters, digits, underscore, whitespace, dot
            // and the listed accented letters.
            validator.put(nameField, FieldRules.regex(String.format(getString(R.string.domestic_payment_activity_text_28), getString(R.string.beneficiary_name).replace(":", "")), "[A-Za-z_0-9C\u0106\u010cS\u0160Z\u017d\u0110\u00d0\u010d\u0107\u0111\u0161\u017e\\s\\.]*", false));
            validator.put(descriptionField, FieldRules.regex(String.format(getString(R.string.domestic_payment_activity_text_28), getString(R.string.p2_mobile_activity_text_4).replace(":", "")), "[A-Za-z_0-9C\u0106\u010cS\u0160Z\u017d\u0110\u00d0\u010d\u0107\u0111\u0161\u017e\\s\\.]*", false));
            // The upper bound comes from ResourceDefaults and is also written into the error
            // message.
            validator.put(amountField, FieldRules.minValue(getString(R.string.amount_geater_than_zero), 0.0));
            validator.put(amountField, FieldRules.maxValue(getString(R.string.amount_maximum, Integer.valueOf(ResourceDefaults.getMaxAmount(this))), ResourceDefaults.getMaxAmount(this)));


            // An order passed under the same extra key that startConfirmation uses refills the
            // form.
            P2PPaymentOrder p2PPaymentOrder = (P2PPaymentOrder) this.getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
            if (p2PPaymentOrder != null && p2PPaymentOrder != null) {
                // Falls back to selectedAccountPos when the order's account has no tab, for
                // example when it has no available-balance currency.
                int accountIndex = accountNumbers.indexOf(p2PPaymentOrder.getAccount().getAccountNumber().replace("-", ""));
                if (accountIndex >= 0) {
                    pagePosition = accountIndex;
                } else {
                    pagePosition = selectedAccountPos;
                }
                accountPager.setCurrentItem(pagePosition, false);
                nameField.setText(p2PPaymentOrder.getCreditorName());
                descriptionField.setText(p2PPaymentOrder.getPurpose());
                amountField.setAmount(p2PPaymentOrder.getAmount());
                // onValidationSucceeded stores identifiers without their prefix, so + is put back
                // to satisfy the phone rule: twelve digits become + and those twelve digits.
                if (p2PPaymentOrder != null && !p2PPaymentOrder.getCreditorIdentifier().startsWith("00") && !p2PPaymentOrder.getCreditorIdentifier().startsWith("+")) {
                    msisdnField.append("+" + p2PPaymentOrder.getCreditorIdentifier());
                }
            }
            // The result comes back in handleResult(InstantPaymentConfigurationTN).
            InstantPaymentConfigurationLoader configLoader = new InstantPaymentConfigurationLoader();
            configLoader.setCustomerId(AppPreferences.getCustomerId(this));
            configLoader.execute(getSupportFragmentManager());
            TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2), this);
        } else {
            finish();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.p2_mobile_activity;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1 is the contact picker from onClick and request 2 the confirmation screen from
        // startConfirmation; any other code is ignored.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        Cursor cursor = null;
                        try {
                            // display_name and data1 read the name and the phone number of the
                            // picked phone row.
                            cursor = this.getContentResolver().query(uri, new String[]{"display_name", "data1"}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                String name = cursor.getString(0);
                                String mobilePhone = cursor.getString(1);
                                if (mobilePhone != null) {
                                    // Spaces are removed before normalizing, since the phone rule
                                    // allows only digits after the prefix.
                                    mobilePhone = mobilePhone.replace(" ", "");
                                }
                                nameField.setText(name);
                                msisdnField.setText(FormatHelper.normalizePhone(mobilePhone, "+"));
                            }
                        } finally {
                            // Closing in finally releases the cursor even when reading it or
                            // filling the fields throws.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK) {
                    // RESULT_OK from the confirmation screen closes this screen; any other result
                    // re-enables the send button disabled in handleResult.
                    finish();
                } else {
                    findViewById(R.id.p2_mobile_activity_view_4).setEnabled(true);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.p2_mobile_activity_view: {
                // Below API 23 there is no runtime check, so the picker opens at once; when the
                // permission is missing, request 104 is sent and this tap ends, and since a grant
                // does not open the picker, the user taps again.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean missingPermission = ActivityCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED;
                    if (missingPermission) {
                        requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 104);
                        return;
                    }
                }
                    Intent i = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    // setType replaces the data URI set by the constructor, so the pick goes by
                    // phone MIME type and returns a phone row, which onActivityResult then reads.
                    i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(i, 1);
                break;
            }
            case R.id.p2_mobile_activity_view_2: {
                this.startActivity(TipsAndTricksActivity.createIntent(this, 1));
                break;
            }
            case R.id.p2_mobile_activity_view_4: {
                // validate() reports through onValidationFailed or onValidationSucceeded.
                this.validator.validate();

                // The tracking event is sent on every tap, whatever the validation outcome.
                trackingEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.PAYMENTS.toString(), "InitiatedAction");
                if (trackingEvent != null) {
                    PiwikTracker.getInstance();
                    PiwikTracker.trackEvent(this.getApplication(), trackingEvent.getLevel1(), trackingEvent.getLevel2());
                }
                break;
            }
        }
    }

    @Override
    public final boolean onIndividualProfileError(ClientException clientException) {
        // no profile for this number: continue without creditor info
        if (clientException.getErrorCode().intValue() == 404) {
            startConfirmation("msisdn", null);
            return true;
        }
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
            return true;
        }
        // Any other error code shows nothing, yet true is still returned, as on every path here.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Kept even when the arrays are empty; onResume reads it only when rationaleNeeded was set
        // below, which needs a non-empty result.
        grantResults = results;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || results.length == 0) {
            return;
        }
        boolean rationale = false;
        if (Build.VERSION.SDK_INT >= 23) {
            // True after a denial when the system still lets the app ask again; the dialog then
            // waits until onResume.
            rationale = shouldShowRequestPermissionRationale(permissions[0]);
        }
        if (rationale) {
            rationaleNeeded = true;
            pendingPermission = permissions[0];
        } else {
            rationaleNeeded = false;

            // Only the first result is read, which fits the single permission requested in
            // onClick; requestCode is not checked.
            switch (results[0]) {
                case PackageManager.PERMISSION_GRANTED: {
                    break;
                }
                case PackageManager.PERMISSION_DENIED: {
                    // A denial with no rationale to show gets the p2_mobile_activity_text dialog
                    // at once, while a grant needs nothing more.
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.p2_mobile_activity_text), getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows at most one dialog, since the scan stops at the first denied result and any
        // pendingPermission other than READ_CONTACTS shows none; clearing the flag keeps later
        // resumes from showing it again.
        if (rationaleNeeded) {
            int[] results = grantResults;
            int count = results.length;
            int index = 0;
            while (index < count) {
                if (results[index] == PackageManager.PERMISSION_DENIED) {
                    switch (pendingPermission) {
                        case "android.permission.READ_CONTACTS": {
                            MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.p2_mobile_activity_text_2), getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
                            break;
                        }
                    }
                    break;
                }
                ++index;
            }
            rationaleNeeded = false;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // The page position is also the adapter index, so that tab's arguments hold the account
        // for the page.
        selectedAccount = (AccountTN) accountAdapter.getItem(position).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    }

    /**
     * Left empty because only the settled page matters, and that case is handled in
     * onPageSelected.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onValidationSucceeded() {
        // instant payments are refused above the configured maximum
        if (instantPaymentConfig == null || instantPaymentConfig.getInstantPaymentMaximalAmount() == null || instantPaymentConfig.getInstantPaymentMaximalAmount() < amountField.getAmountAsDecimal(BigDecimal.ZERO).doubleValue() && instantSwitch.isChecked()) {
            Toast.makeText(this, R.string.service_error_title, Toast.LENGTH_LONG).show();
            return;
        }
        // Only one leading prefix is removed: + and the digits gives the digits, and 00 and the
        // digits gives the same digits.
        String string = msisdnField.getText().toString();
        if (string.startsWith("+")) {
            string = string.substring(1);
        } else if (string.startsWith("00")) {
            string = string.substring(2, string.length());
        }
        // Each successful validation replaces any earlier order.
        paymentOrder = new P2PPaymentOrder();
        paymentOrder.setDebtor(new DebtorTN(userProfile.getFullName(), userProfile.getLegalAddress(), "", ""));
        paymentOrder.setAccount(selectedAccount);
        paymentOrder.setCreditorName(nameField.getEditable().toString());
        paymentOrder.setPaymentMethod("telecommunication-number");
        paymentOrder.setCreditorIdentifier(string);
        paymentOrder.setAmount(amountField.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
        paymentOrder.setPurpose(descriptionField.getEditable().toString());
        // Currency of the account's available balance with RSD as default; the null checks cover a
        // missing account or missing balances.
        CurrencyTN currencyTN = TelenorUtils.getCurrencyForBalance(paymentOrder.getAccount() == null || paymentOrder.getAccount().getBalances() == null ? null : paymentOrder.getAccount().getBalances().getBalances(), BalanceType.AVAILABLE_BALANCE.toString(), "RSD");
        P2pPaymentLoader paymentLoader = new P2pPaymentLoader();
        paymentLoader.setCancelable(false);
        paymentLoader.setShowsDialog(false);
        // Each submission gets a fresh random UUID as its first argument, and the amount goes in
        // as a double in the chosen currency, or in RSD when none was found.
        paymentLoader.setArguments(UUID.randomUUID().toString(), paymentOrder.getDebtor(), paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null, paymentOrder.getCreditorIdentifier(), "msisdn", new CurrencyTN(currencyTN != null ? currencyTN.getCode() : "RSD", Double.valueOf(paymentOrder.getAmount())), Calendar.getInstance(), paymentOrder.getPurpose());
        paymentLoader.execute(getSupportFragmentManager());
    }

    @Override
    public final void refresh() {
        // The result goes to handleResult(IndividualProfileTN) or onIndividualProfileError, and
        // both may call startConfirmation, which reads paymentOrder.
        IndividualProfileByTypeLoader individualProfileByTypeLoader = new IndividualProfileByTypeLoader();
        individualProfileByTypeLoader.setShowsDialog(false);
        // Every "+" is removed before the lookup, and a leading "00" is removed as well.
        String number = msisdnField.getText().toString().replace("+", "");
        if (number.startsWith("00")) {
            number = number.substring(2);
        }
        // Unlike onValidationSucceeded, every + is dropped here, not just a leading one; for a
        // number that passed the phone rule, both give the same digits.
        individualProfileByTypeLoader.setParameters("telecommunication-number", number);
        individualProfileByTypeLoader.execute(getSupportFragmentManager());
    }

    private void startConfirmation(String string, IndividualProfileTN individualProfileTN) {
        // Requires paymentOrder to be built already by onValidationSucceeded(). Without it this throws
        // NullPointerException.
        paymentOrder.setPaymentChannel(string);
        // The callers shown here always pass "msisdn" as the channel.
        Intent intent = new Intent(this, ConfirmP2PPaymentActivity.class);
        intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
        // The amount travels inside the order as a double and here as the field's BigDecimal, with
        // BigDecimal.ZERO passed as the fallback.
        intent.putExtra("rs.brarilor.PAYMENT_AMOUNT", amountField.getAmountAsDecimal(java.math.BigDecimal.ZERO));
        // The current page goes out as selectedAccPos, the same extra that initViews reads.
        intent.putExtra("selectedAccPos", accountPager.getCurrentItem());
        intent.putExtra("rs.brarilor.IS_MOBILE", true);
        intent.putExtra("EXTRA_IS_INSTANT", instantSwitch.isChecked());
        // Null after a 404 lookup, otherwise the loaded profile.
        intent.putExtra("rs.brarilor.KEY_CREDITOR_INFO", individualProfileTN);
        // Request code 2 sends the result to the second case in onActivityResult.
        startActivityForResult(intent, 2);
    }
}
