package hr.telleza.android.jimba.telenor.payments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.templates.TemplatesActivity;
import hr.telleza.android.jimba.telenor.payments.templates.PaymentType;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import com.mobsandgeeks.saripaar.Rule;
import hr.telleza.android.jimba.telenor.transactions.wrappers.DraftTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.Validator;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BankTimeListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferDraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PagedDateErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PagedDateRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PagedDateResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Every loader started here with getSupportFragmentManager reports back through one of these
 * interfaces, so this activity is both the form controller and the receiver of all its server
 * results and errors; the many onResult and handleResult overloads are told apart only by their
 * parameter types.
 */
public class DomesticPaymentActivity extends TelenorMenuActivity implements View.OnClickListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener, com.mobsandgeeks.saripaar.Validator.ValidationListener,
        ChoiceListener, ButtonListener, AliasResultListener, CreditTransferErrorHandler,
        CreditTransferResultHandler, ServiceFeeResultHandler, CreditTransferDraftResultHandler,
        TransactionListErrorHandler, BankTimeListener, DraftResultHandler,
        InstantPaymentConfigurationErrorHandler, InstantPaymentConfigurationResultHandler,
        PersonalBeneficiariesResultHandler, PurposeCodesResultHandler, PagedDateErrorHandler,
        PagedDateResultHandler {
    /**
     * These two model codes are the suggestions in the model field and also the only models that
     * validateReference checks against a checksum and that onResult(Calendar) may strip of dashes
     * and spaces before sending.
     */
    public static final String[] MODEL_CODES = {"11", "97"};
    private TextView referenceView;
    private TextView descriptionView;
    private LabelEditText emailEdit;
    DateEditPicker datePicker;
    private CompoundButton emailSwitch;
    private CompoundButton debtorSwitch;
    private LinearLayout debtorLayout;
    private LabelEditText debtorNameEdit;
    private LabelEditText debtorAddressEdit;
    private LabelEditText debtorCityEdit;
    private LabelEditText debtorModelEdit;
    private LabelEditText debtorReferenceEdit;
    private TextView continueButton;
    private Spinner currencySpinner;
    private ArrayAdapter currencyAdapter;
    private Drawable currencyBackground;
    private Drawable purposeBackground;
    LinearLayout containerLayout;
    private AccountTN selectedAccount;
    /**
     * Holds the account numbers with dashes removed, in the same order as the pager tabs, so
     * indexOf on a dash-free number gives the page position; every fill method relies on this
     * parallel order.
     */
    private ArrayList accountNumbers;
    /**
     * The currently chosen purpose code; selectPurposeCode and onItemSelected write it,
     * onValidationSucceeded checks it for the codes 253 and 254, and onResult(Calendar) copies it
     * into the order.
     */
    private String purposeCode;
    /**
     * Chooses what onResult(Calendar) does: true means a startup or refresh answer that only moves
     * the date picker and reloads purpose codes, false means a submit that builds and sends the
     * order. onValidationSucceeded clears it; initViews, onTimeReceived and fillFromCreditTransfer
     * set it.
     */
    private boolean initialLoad;
    boolean formChanged;
    /**
     * Starts as the device's current time and is replaced by each non-null working-date result;
     * for accounts not starting with 115 or RS35115 it is the earliest execution date the picker
     * allows.
     */
    private Calendar workingDate;
    /**
     * Starts as the device's current time and becomes the bank-time calendar in onTimeReceived; it
     * is the earliest execution date for accounts starting with 115 or RS35115.
     */
    private Calendar todayDate;
    private Calendar todayStart;
    private ArrayList purposeCodes;
    /**
     * Built only in onResult(Calendar) on the submit path; the no-argument onResult, the fee
     * result and onReplacementRequested with button 5 all read it and need it to exist first.
     */
    private DomesticPaymentOrder paymentOrder;
    private FilterableAdapter beneficiaryAdapter;
    /**
     * Cache of the personal beneficiaries list; once set, loadBeneficiaries reuses it instead of
     * sending the request again.
     */
    private ResultHolderTN beneficiaries;
    /**
     * Null until handleResult(InstantPaymentConfigurationTN) stores it, so every reader checks for
     * null; while it is null, isAmountOverInstantLimit treats the limit as 0.
     */
    private InstantPaymentConfigurationTN instantConfig;
    private View instantLayout;
    private CompoundButton instantSwitch;
    private TextView instantInfoText;
    private TextView instantLabel;
    private View instantInfoButton;
    String pendingValue;
    /**
     * Set in onTimeReceived to the same calendar object as todayDate and todayStart, so all three
     * read the same Belgrade midnight after that method ends.
     */
    Calendar todayCalendar;
    Date todayTime;
    private ViewPager viewPager;
    private FragmentTabAdapter accountsAdapter;
    private com.mobsandgeeks.saripaar.Validator validator;
    private AutoCompleteTextView nameView;
    private TextView accountView;
    private TextView addressView;
    private TextView cityView;
    private CoolAmountEdit amountEdit;
    private Spinner purposeSpinner;
    /**
     * Package-private so the static isAllowedReferenceChar can read the current model text for the
     * reference input filter.
     */
    AutoCompleteTextView modelView;
    /**
     * Page index passed in the intent extra selectedAccPos; the fill methods fall back to it when
     * their account number is not among accountNumbers.
     */
    private int selectedAccountPosition = 0;
    private boolean entityPayment = false;
    private boolean trustedBeneficiary = false;
    /**
     * Becomes true only after handleResult(InstantPaymentConfigurationTN) finishes without a
     * NullPointerException; while false, each working-date result and the errors seen by
     * onLoadError and onError12 request the configuration again.
     */
    private boolean instantConfigLoaded = false;
    /**
     * True when the selected tab's account kind is credit-facility, compared without regard to
     * case; handleResult and onPageSelected use it to apply the credit-line instant setting, and
     * the fee result forwards it as isPaymentFromCL.
     */
    private boolean fromCreditFacility = false;
    /**
     * Kept in a field so the Continue handler can detach it while it reformats the account number
     * and attach it again afterwards.
     */
    private TextWatcher accountWatcher = new DomesticPaymentTextWatcher(this);
    private final int baseOffset;
    /**
     * Evaluates to 148 on API level 21 and above and to 100 below it.
     */
    private final int layoutOffset;
    /**
     * Cleared by fillFromOrder so the order in the intent is applied once, even though
     * setupPurposeCodes runs again on every later initial working-date result.
     */
    private boolean applyPaymentOrder;
    /**
     * These applied flags make each fill method run once per pick; onClick resets the beneficiary,
     * transaction and template flags before opening the picker, but never resets
     * creditTransferApplied.
     */
    private boolean beneficiaryApplied;
    private boolean transactionApplied;
    private boolean templateApplied;
    private boolean creditTransferApplied;
    /**
     * onFocusChange removes any pending message 0 and sends a new one, so at most one layout
     * message from focus changes waits in its queue.
     */
    private Handler layoutHandler;

    /**
     * Only fields that need no views are set here; the views, calendars and listeners are set up
     * in initViews.
     */
    public DomesticPaymentActivity() {
        baseOffset = 100;
        layoutOffset = (Build.VERSION.SDK_INT >= 21 ? 48 : 0) + 100;
        applyPaymentOrder = true;
        beneficiaryApplied = false;
        transactionApplied = false;
        templateApplied = false;
        layoutHandler = new LayoutResizeHandler(this);
    }

    /**
     * No progress dialog is shown; handleBankTimeError calls this method again on each error, and
     * this class sets no limit on those retries.
     */
    private void loadBankTime() {
        TransactionListLoader2 loader = new TransactionListLoader2();
        loader.setShowsDialog(false);
        loader.execute(getSupportFragmentManager());
    }

    /**
     * The third argument is 1 when TelenorUtils.isLocalLanguage() returns false and 0 otherwise;
     * every other argument is fixed. onResult(ReducedResultHolderTN) turns the answer into the
     * spinner list.
     */
    private void loadPurposeCodes() {
        PurposeCodesLoader loader = new PurposeCodesLoader();
        loader.setParameters(null, Integer.valueOf(0), Integer.valueOf(!TelenorUtils.isLocalLanguage() ? 1 : 0),
                Integer.valueOf(1), null, Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(50),
                Integer.valueOf(1), null, null);
        loader.setShowsDialog(false);
        loader.execute(getSupportFragmentManager());
    }

    /**
     * This can run more than once, because every initial working-date result reloads purpose
     * codes. The applied flags and applyPaymentOrder keep the fills to a single run each.
     */
    private void setupPurposeCodes() {
        // purposeCodes either comes from onResult with a placeholder prepended at index 0, or from
        // the saved instance state, which stores that same list with its placeholder.
        PurposeCodeAdapter purposeCodeAdapter = new PurposeCodeAdapter(this, R.layout.monthly_transactions_fragment_2, purposeCodes);
        purposeSpinner.setAdapter(purposeCodeAdapter);
        // A new adapter starts at the placeholder: the code chosen before a reload stays chosen.
        selectPurposeCode(purposeCode);
        // Fills run in a fixed order: a template or beneficiary first, then a transaction or
        // credit transfer, then the saved order. Later fills overwrite the earlier ones, and
        // fillFromTransaction calls clearForm, so a transaction extra wipes what a template set.
        Parcelable pickedItem = getIntent().getParcelableExtra("rs.brarilor.PickedItem");
        if (pickedItem != null && pickedItem instanceof PaymentTemplateTN) {
            fillFromTemplate((PaymentTemplateTN) pickedItem);
        } else if (pickedItem != null && pickedItem instanceof BeneficiaryTN) {
            fillFromBeneficiary((BeneficiaryTN) pickedItem);
        }
        Parcelable transaction = getIntent().getParcelableExtra("EXTRA_TRANSACTION");
        if (transaction != null && transaction instanceof ITransactionWrapper) {
            fillFromTransaction((ITransactionWrapper) transaction);
        } else if (transaction != null && transaction instanceof PaymentOrderCreditTransferTN) {
            fillFromCreditTransfer((PaymentOrderCreditTransferTN) transaction);
        }
        DomesticPaymentOrder order = (DomesticPaymentOrder) getIntent()
                .getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        if (order != null && applyPaymentOrder) {
            fillFromOrder(order);
        }
        // Beneficiaries are loaded after the fills, so the suggestions adapter is filtered against
        // whatever name a fill has already written.
        loadBeneficiaries();
    }

    /**
     * Both branches end in onPersonalBeneficiariesLoaded: the first call sends the request with
     * fixed arguments and no dialog, and later calls rebuild the adapter from the cached result at
     * once.
     */
    private void loadBeneficiaries() {
        ResultHolderTN beneficiaries = this.beneficiaries;
        if (beneficiaries == null) {
            PersonalBeneficiariesRequest request = new PersonalBeneficiariesRequest();
            request.setParameters("", "", Integer.valueOf(70), Integer.valueOf(1), "", "");
            request.setShowsDialog(false);
            request.execute(getSupportFragmentManager());
            return;
        }
        onPersonalBeneficiariesLoaded(beneficiaries);
    }

    /**
     * The order matters: the info text is shown, the date is set to the current Belgrade time and
     * the picker is locked before the limit check, so an over-limit amount then unlocks it through
     * disableInstant. Any exception is printed and swallowed, so a failed step never reaches the
     * switch listener that called this.
     */
    private void applyInstantPayment() {
        try {
            showInstantInfo();
            setTodayDate();
            disableDatePicker();
            if (isAmountOverInstantLimit()) {
                disableInstant();
                return;
            }
            updateInstantAvailability();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    private void showInstantInfo() {
        instantInfoText.setVisibility(View.VISIBLE);
    }

    // Copies the current Belgrade wall-clock time into a calendar of the default time zone.
    private void setTodayDate() {
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Belgrade");
        Calendar calendar = new GregorianCalendar(timeZone);
        calendar.setTimeInMillis(new Date().getTime());
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        instance.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        instance.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        instance.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        instance.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        instance.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        instance.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
        // Both the minimum and the chosen date keep the time of day. For example, with the device
        // on UTC at 23:30 in winter, Belgrade is at 00:30 of the next day, so the picker moves to
        // that next day.
        Date time = instance.getTime();
        datePicker.setMinDate(time);
        datePicker.setDate(time);
    }

    /**
     * The second view is the one whose click onClick forwards to datePicker.performClick, so it is
     * disabled together with the picker.
     */
    private void disableDatePicker() {
        datePicker.setEnabled(false);
        findViewById(R.id.domestic_payment_activity_view_2).setEnabled(false);
    }

    /**
     * A missing amount counts as 0, and a missing config or limit gives a limit of 0, so any positive
     * amount is then over. An amount equal to the limit is not over: 300000 against a limit of
     * 300000 passes.
     */
    private boolean isAmountOverInstantLimit() {
        Double amount = amountEdit.getAmountAsDecimal(BigDecimal.ZERO) != null
                ? amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue() : 0.0;
        InstantPaymentConfigurationTN config = this.instantConfig;
        Double limit = config != null && config.getInstantPaymentMaximalAmount() != null
                ? config.getInstantPaymentMaximalAmount().doubleValue() : 0.0;
        return amount > limit;
    }

    /**
     * Unchecking a checked switch fires onCheckedChanged, which calls updateInstantMode(true);
     * with the switch now off this runs applyNormalPayment and requests bank time again.
     */
    private void disableInstant() {
        instantSwitch.setChecked(false);
        instantSwitch.setEnabled(false);
        enableDatePicker();
    }

    /**
     * Reads the account field as typed. A number starting with 115 or RS35115 disables and
     * unchecks instant, after which setTodayDate puts the picker back to the current Belgrade
     * time; any other number, such as one starting with 160, only enables the switch again.
     */
    final void updateInstantAvailability() {
        if (isBankInternalAccount(accountView.getText().toString())) {
            disableInstant();
            setTodayDate();
            return;
        }
        enableInstant();
    }

    private void enableInstant() {
        instantSwitch.setEnabled(true);
    }

    private void hideInstantInfo() {
        instantInfoText.setVisibility(View.GONE);
    }

    private void enableDatePicker() {
        datePicker.setEnabled(true);
        findViewById(R.id.domestic_payment_activity_view_2).setEnabled(true);
    }

    /**
     * Replaces the empty suggestions adapter set in initViews with one entry per loaded
     * beneficiary, then filters it with the name already typed so the dropdown matches the field
     * at once.
     */
    private void setupBeneficiaryAdapter() {
        ItemAdapter itemAdapter = new ItemAdapter(this);
        beneficiaryAdapter = new FilterableAdapter(itemAdapter);
        for (BeneficiaryTN beneficiary : TelenorUtils.<BeneficiaryTN>toArrayList(beneficiaries.getItems())) {
            beneficiaryAdapter.addItem(new BeneficiaryListItem(beneficiary));
        }
        nameView.setAdapter(beneficiaryAdapter);
        beneficiaryAdapter.getFilter().filter(nameView.getText().toString());
    }

    /**
     * Resets the payee, amount, reference, email and debtor fields; the instant switch, the
     * execution date, the currency and the selected account tab are left as they are. Selecting
     * position 0 puts the purpose spinner back on its placeholder.
     */
    private void clearForm() {
        nameView.setText("");
        accountView.setText("");
        addressView.setText("");
        cityView.setText("");
        amountEdit.setText("");
        purposeSpinner.setSelection(0);
        modelView.setText("");
        referenceView.setText("");
        descriptionView.setText("");
        emailSwitch.setChecked(false);
        emailEdit.setText("");
        debtorSwitch.setChecked(false);
        debtorNameEdit.setText("");
        debtorAddressEdit.setText("");
        debtorCityEdit.setText("");
        debtorModelEdit.setText("");
        debtorReferenceEdit.setText("");
    }

    /**
     * The view takes focus before the error is set, so the error is shown on the field the user is
     * now in; the icon comes from TelenorUtils.getDefaultAvatarDrawable.
     */
    private void showError(TextView view, String message) {
        view.requestFocus();
        view.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
    }

    /**
     * The order's account is looked up with dashes stripped, matching the dash-free numbers kept
     * in accountNumbers. If it is not found, the intent's position is kept. A null account
     * selects the first page. The execution date is restored only when a creditor account is
     * present.
     */
    private void fillFromOrder(DomesticPaymentOrder order) {
        if (order != null) {
            int indexOf;
            if (order.getAccount() != null && order.getAccount().getAccountNumber() != null) {
                indexOf = accountNumbers.indexOf(order.getAccount().getAccountNumber().replace("-", ""));
            } else {
                indexOf = 0;
            }
            int position = indexOf < 0 ? selectedAccountPosition : indexOf;
            viewPager.setCurrentItem(position, false);
            CreditorTN creditor = order.getCreditor();
            if (creditor != null) {
                if (creditor.getName() != null) {
                    nameView.setText(creditor.getName());
                }
                if (creditor.getAddress() != null) {
                    addressView.setText(creditor.getAddress());
                }
                if (creditor.getCity() != null) {
                    cityView.setText(creditor.getCity());
                }
            }
            if (order.getCreditorAccount() != null) {
                accountView.setText(order.getCreditorAccount());
                // The execution date is turned into a device-day date by
                // DatePickerFragment.deviceDay before it reaches the picker.
                datePicker.setDate(DatePickerFragment.deviceDay(order.getExecutionDate()));
            }
            // Runs even when the order has no creditor account, so the amount is always restored.
            amountEdit.setAmount(order.getAmount());
            if (order.getPurposeCode() != null) {
                selectPurposeCode(order.getPurposeCode());
            }
            if (order.getReferenceModel() != null) {
                modelView.setText(order.getReferenceModel());
            }
            if (order.getReferenceNumber() != null) {
                referenceView.setText(order.getReferenceNumber());
            }
            if (order.getPurpose() != null) {
                descriptionView.setText(order.getPurpose());
            }
            if (order.getInstant() != null) {
                // Changing the instant switch here fires onCheckedChanged and so
                // updateInstantMode(true).
                instantSwitch.setChecked(order.getInstant());
            }
            if (order.getSendEmail() != null) {
                emailSwitch.setChecked(order.getSendEmail());
            }
            if (order.getEmail() != null) {
                emailEdit.setText(order.getEmail());
            }
            if (order.getShowDebtor() != null) {
                debtorSwitch.setChecked(order.getShowDebtor());
            }
            // Debtor fields are copied only when the order says the debtor section was shown, so a
            // hidden debtor block keeps the profile defaults written in initViews.
            if (order.getShowDebtor() != null && order.getShowDebtor() && order.getDebtor() != null) {
                DebtorTN debtor = order.getDebtor();
                if (debtor.getName() != null) {
                    debtorNameEdit.setText(debtor.getName());
                }
                if (debtor.getAddress() != null) {
                    debtorAddressEdit.setText(debtor.getAddress());
                }
                if (debtor.getCity() != null) {
                    debtorCityEdit.setText(debtor.getCity());
                }
                if (order.getDebtorReferenceModel() != null) {
                    debtorModelEdit.setText(order.getDebtorReferenceModel());
                }
                if (order.getDebtorReference() != null) {
                    debtorReferenceEdit.setText(order.getDebtorReference());
                }
            }
            applyPaymentOrder = false;
        }
    }

    /**
     * Copies a transaction into the form once per pick: the counterparty IBAN chooses the paying
     * tab, and the wrapper's merchant id, place, cardholder name, counterparty address, status
     * code and reference text go into the model, reference, debtor model, debtor reference,
     * instant switch and purpose code. The form is cleared first, so no field from an earlier fill
     * survives.
     */
    private void fillFromTransaction(ITransactionWrapper wrapper) {
        if (wrapper != null && !transactionApplied) {
            clearForm();
            ArrayList list = accountNumbers;
            String ownAccount = wrapper.getCounterpartyIban();
            String debtorCity = "";
            // Uses the same dash-free lookup as the other fill methods; a miss keeps
            // selectedAccountPosition.
            int indexOf = list.indexOf(ownAccount.replace("-", ""));
            int position = indexOf < 0 ? selectedAccountPosition : indexOf;
            viewPager.setCurrentItem(position, false);
            AutoCompleteTextView name = nameView;
            CustomerAccountCreditorTN creditor = wrapper.getCreditor();
            PostalAddressTN noAddress = null;
            name.setText(creditor != null ? wrapper.getCreditor().getName() : null);
            accountView.setText(wrapper.getIban());
            PostalAddressTN creditorAddress;
            if (wrapper.getCreditor() != null) {
                creditorAddress = wrapper.getCreditor().getAddress();
            } else {
                creditorAddress = null;
            }
            addressView.setText(FormatHelper.formatAddress(creditorAddress, false));
            cityView.setText(creditorAddress != null ? creditorAddress.getTown() : "");
            amountEdit.setText(FormatHelper.formatAmount(
                    wrapper.getBillingCurrency() != null ? wrapper.getBillingCurrency().getAmount() : null, false));
            descriptionView.setText(wrapper.getPurpose());
            modelView.setText(wrapper.getMerchantId());
            referenceView.setText(wrapper.getPlace());
            String debtorName;
            if (wrapper.getDebtor() != null) {
                debtorName = wrapper.getDebtor().getName();
            } else {
                debtorName = "";
            }
            String debtorAddress = FormatHelper.formatAddress(
                    wrapper.getDebtor() != null ? wrapper.getDebtor().getAddress() : noAddress, false);
            if (wrapper.getDebtor() != null && wrapper.getDebtor().getAddress() != null) {
                debtorCity = wrapper.getDebtor().getAddress().getTown();
            }
            String debtorModel = wrapper.getCardholderName();
            String debtorReference = wrapper.getCounterpartyAddress();
            // The switch is on only when the status code is exactly the string true; any other
            // value, including null, leaves it off.
            instantSwitch.setChecked("true".equals(wrapper.getStatusCode()));
            selectPurposeCode(wrapper.getReferenceText());
            // clearForm has just emptied the debtor fields, so they are rewritten unless all five
            // values are already empty strings; a null debtor model or reference never equals the
            // field text and so always forces the rewrite.
            if (!debtorNameEdit.getEditable().toString().equals(debtorName)
                    || !debtorAddressEdit.getEditable().toString().equals(debtorAddress)
                    || !debtorCityEdit.getEditable().toString().equals(debtorCity)
                    || !debtorModelEdit.getEditable().toString().equals(debtorModel)
                    || !debtorReferenceEdit.getEditable().toString().equals(debtorReference)) {
                debtorNameEdit.setText(debtorName);
                debtorAddressEdit.setText(debtorAddress);
                debtorCityEdit.setText(debtorCity);
                debtorModelEdit.setText(debtorModel);
                debtorReferenceEdit.setText(debtorReference);
            }
            transactionApplied = true;
        }
    }

    /**
     * Unlike the template and transaction fills, this one does not clear the form, so the amount,
     * reference and description already typed stay. Only the beneficiary's first account is used,
     * and the trusted flag is later forwarded to the confirmation screen.
     */
    private void fillFromBeneficiary(BeneficiaryTN beneficiary) {
        if (beneficiary != null && !beneficiaryApplied) {
            trustedBeneficiary = beneficiary.getTrusted();
            nameView.setText(beneficiary.getName());
            nameView.append("");
            accountView.setText(beneficiary.getAccounts().size() > 0
                    ? ((PaymentAccountTN) beneficiary.getAccounts().get(0)).getAccountNumber() : "");
            if (beneficiary.getAccounts().size() > 0) {
                // The date bounds follow the new payee account: the working date for most
                // accounts, today for those starting with 115 or RS35115.
                updateDateRange(((PaymentAccountTN) beneficiary.getAccounts().get(0)).getAccountNumber());
            }
            addressView.setText(beneficiary.getAddress());
            cityView.setText(beneficiary.getCity());
            if (instantSwitch != null) {
                InstantPaymentConfigurationTN config = this.instantConfig;
                // The configured default is applied only when it is true and no template has been
                // applied, so this can switch instant on but never off.
                if (config != null && config.getCreditTransfersInstantDefaultValue() && !templateApplied) {
                    instantSwitch.setChecked(this.instantConfig.getCreditTransfersInstantDefaultValue());
                }
            }
            // The mode is refreshed with reload false, so no new bank-time request is sent, and
            // then the account prefix decides whether instant stays allowed.
            updateInstantMode(false);
            updateInstantAvailability();
            beneficiaryApplied = true;
        }
    }

    /**
     * Fills from a credit transfer without clearing the form; each field is written only when the
     * transfer has a value, except the amount, which is always read from the transfer currency.
     */
    private void fillFromCreditTransfer(PaymentOrderCreditTransferTN transfer) {
        if (transfer != null && !creditTransferApplied) {
            int indexOf;
            if (transfer.getDebtorAccountNumber() != null) {
                indexOf = accountNumbers.indexOf(transfer.getDebtorAccountNumber().replace("-", ""));
            } else {
                indexOf = 0;
            }
            int position = indexOf < 0 ? selectedAccountPosition : indexOf;
            viewPager.setCurrentItem(position, false);
            CreditorTN creditor = transfer.getCreditor();
            selectPurposeCode(transfer.getPurposeCode());
            if (creditor != null) {
                if (creditor.getName() != null) {
                    nameView.setText(creditor.getName());
                }
                if (creditor.getAddress() != null) {
                    addressView.setText(creditor.getAddress());
                }
                if (creditor.getCity() != null) {
                    cityView.setText(creditor.getCity());
                }
            }
            if (transfer.getCreditorAccountNumber() != null) {
                accountView.setText(transfer.getCreditorAccountNumber());
                // Setting initialLoad here makes the next working-date result take the startup
                // branch instead of submitting.
                initialLoad = true;
                updateDateRange(transfer.getCreditorAccountNumber());
            }
            amountEdit.setAmount(transfer.getCurrency().getAmount().doubleValue());
            if (transfer.getPurposeCode() != null) {
                selectPurposeCode(transfer.getPurposeCode());
            }
            if (transfer.getCreditorReferenceModel() != null) {
                modelView.setText(transfer.getCreditorReferenceModel());
            }
            if (transfer.getCreditorReference() != null) {
                referenceView.setText(transfer.getCreditorReference());
            }
            if (transfer.getPaymentDescription() != null) {
                descriptionView.setText(transfer.getPaymentDescription());
            }
            // Any instrument priority at all turns the instant switch off.
            if (transfer.getInstrumentPriority() != null) {
                instantSwitch.setChecked(false);
            }
            // The debtor switch is on for every priority other than exactly NORMAL: URGT turns it
            // on, and so does a missing priority.
            debtorSwitch.setChecked(!"NORMAL".equals(transfer.getInstrumentPriority()));
            if (transfer.getDebtor() != null) {
                DebtorTN debtor = transfer.getDebtor();
                if (debtor.getName() != null) {
                    debtorNameEdit.setText(debtor.getName());
                }
                if (debtor.getAddress() != null) {
                    debtorAddressEdit.setText(debtor.getAddress());
                }
                if (debtor.getCity() != null) {
                    debtorCityEdit.setText(debtor.getCity());
                }
                if (transfer.getDebtorReferenceModel() != null) {
                    debtorModelEdit.setText(transfer.getDebtorReferenceModel());
                }
                if (transfer.getDebtorReference() != null) {
                    debtorReferenceEdit.setText(transfer.getDebtorReference());
                }
            }
            creditTransferApplied = true;
        }
    }

    /**
     * Applies a template once per pick after clearing the form. The paying tab comes from the
     * template's debtor account, and the date bounds and instant state follow its creditor account
     * before the amount and reference fields are written.
     */
    private void fillFromTemplate(PaymentTemplateTN template) {
        if (template != null && !templateApplied) {
            clearForm();
            int indexOf;
            if (template.getDebtorAccountNumber() != null) {
                indexOf = accountNumbers.indexOf(template.getDebtorAccountNumber().replace("-", ""));
            } else {
                indexOf = 0;
            }
            int position = indexOf < 0 ? selectedAccountPosition : indexOf;
            viewPager.setCurrentItem(position, false);
            AutoCompleteTextView name = nameView;
            CreditorTN creditor = template.getCreditor();
            Double noAmount = null;
            name.setText(creditor != null ? template.getCreditor().getName() : null);
            accountView.setText(template.getCreditorAccountNumber());
            updateDateRange(template.getCreditorAccountNumber());
            addressView.setText(template.getCreditor() != null ? template.getCreditor().getAddress() : null);
            cityView.setText(template.getCreditor() != null ? template.getCreditor().getCity() : null);
            if (instantSwitch != null) {
                InstantPaymentConfigurationTN config = this.instantConfig;
                if (config != null && config.getCreditTransfersInstantDefaultValue() && !beneficiaryApplied) {
                    instantSwitch.setChecked(this.instantConfig.getCreditTransfersInstantDefaultValue());
                }
            }
            updateInstantMode(false);
            updateInstantAvailability();
            amountEdit.setText(FormatHelper.formatAmount(
                    template.getCurrency() != null ? template.getCurrency().getAmount() : noAmount, false));
            descriptionView.setText(template.getPaymentDescription());
            modelView.setText(template.getCreditorReferenceModel());
            referenceView.setText(template.getCreditorReference());
            selectPurposeCode(template.getPurposeCode());
            String email = template.getConfirmationEmail();
            // The email switch is turned on only for a non-empty confirmation email; otherwise it
            // stays off as clearForm left it.
            if (email != null && email.length() != 0) {
                emailSwitch.setChecked(true);
                emailEdit.setText(email);
            }
            DebtorTN debtor = template.getDebtor();
            // Debtor data is copied only when name, address and city are all present and none of
            // them ends with the text null; a value such as x null leaves the profile defaults in
            // place. The debtor switch is turned off here, so the copied values stay hidden.
            if (debtor != null && !debtor.getName().endsWith("null") && !debtor.getAddress().endsWith("null")
                    && !debtor.getCity().endsWith("null")) {
                debtorSwitch.setChecked(false);
                debtorNameEdit.setText(debtor.getName());
                debtorAddressEdit.setText(debtor.getAddress());
                debtorCityEdit.setText(debtor.getCity());
                debtorModelEdit.setText(template.getDebtorReferenceModel());
                debtorReferenceEdit.setText(template.getDebtorReference());
            }
            templateApplied = true;
        }
    }

    /**
     * reload reaches only the normal path, where true requests bank time again; the switch
     * listener passes true, while the amount focus handler and the fill methods pass false.
     */
    private void updateInstantMode(boolean reload) {
        if (instantSwitch.isChecked()) {
            applyInstantPayment();
            return;
        }
        applyNormalPayment(reload);
    }

    // Model 97 references accept only letters, digits and dashes.
    static boolean isAllowedReferenceChar(DomesticPaymentActivity activity, char character) {
        return Character.isLetterOrDigit(character) || character == '-'
                || !"97".equals(activity.modelView.getText().toString());
    }

    /**
     * The argument is not read: formChanged always becomes true and the result is always true.
     */
    static boolean markFormChanged(DomesticPaymentActivity activity, boolean changed) {
        activity.formChanged = true;
        return true;
    }

    /**
     * The test is a plain prefix match on the text as typed, so both 115-0000 and RS35115000
     * match, while 0115 does not.
     */
    private static boolean isBankInternalAccount(String account) {
        return account.startsWith("115") || account.startsWith("RS35115");
    }

    /**
     * The reload argument is not passed on: this always refreshes with reload false, so it never
     * triggers a bank-time request.
     */
    static void refreshInstantMode(DomesticPaymentActivity activity, boolean reload) {
        activity.updateInstantMode(false);
    }

    /**
     * Searches the loaded list by exact code. A null code, a list not yet loaded or an unknown
     * code leaves both purposeCode and the spinner unchanged, so the placeholder or the earlier
     * choice stays.
     */
    private void selectPurposeCode(String code) {
        if (code != null && purposeCodes != null) {
            for (int index = 0; index < purposeCodes.size(); index++) {
                if (code.equals(((PurposeCodeTN) purposeCodes.get(index)).getCode())) {
                    purposeCode = code;
                    purposeSpinner.setSelection(index);
                    return;
                }
            }
        }
    }

    /**
     * With an amount within the limit, the picker is unlocked, bank time is reloaded only when
     * asked, and the account prefix then decides whether instant may be switched on. With no
     * configuration the limit is 0, so any positive amount, for example 10, goes to disableInstant
     * instead.
     */
    private void applyNormalPayment(boolean reload) {
        hideInstantInfo();
        if (!isAmountOverInstantLimit()) {
            enableDatePicker();
            if (reload) {
                loadBankTime();
            }
            updateInstantAvailability();
            return;
        }
        disableInstant();
    }

    /**
     * Returns true only when the reference passes the length rule and, for models 11 and 97, its
     * checksum. For model 97, a 27-character reference with 5 dashes strips to 22 characters,
     * passes the length rule and is then checked by isValidModel97; for any other model, 31
     * characters fail with the length message. rootView is set on each failure so onReset can
     * clear the error.
     */
    private boolean validateReference(TextView view, String model) {
        String message;
        if (view.length() == 0 && ("11".equals(model) || "97".equals(model))) {
            this.rootView = view;
            message = getString(R.string.domestic_payment_activity_text_3);
        } else if ((!"11".equals(model) && !"97".equals(model) || view.getText().toString().length() <= 20
                || TelenorUtils.removeDashesAndSpaces(view.getText().toString().trim()).length() <= 30)
                && ("11".equals(model) || "97".equals(model) || view.getText().toString().length() <= 30)) {
            if ((!"11".equals(model) || Validator.isValidNationalId(view.getText().toString().trim()))
                    && (!"97".equals(model) || Validator.isValidModel97(view.getText().toString().trim()))) {
                return true;
            }
            this.rootView = view;
            message = getString(R.string.domestic_payment_activity_text_2);
        } else {
            this.rootView = view;
            message = getString(R.string.domestic_payment_activity_text_14);
        }
        showError(view, message);
        return false;
    }

    /**
     * Moves the picker's bounds to match a payee account. For most accounts the working date is
     * the minimum and an earlier choice jumps to it; a choice on or after it is cut back to its
     * day. For accounts starting with 115 or RS35115, today is the minimum and a choice equal to
     * the working day becomes today.
     */
    private void updateDateRange(String account) {
        Date date = datePicker.getDate();
        boolean startsWith = account.startsWith("115");
        Date parsedDate = null;
        if (!startsWith && !account.startsWith("RS35115")) {
            // The working date is formatted as a Belgrade day and parsed back with the dd.MM.yyyy
            // pattern, which drops the time of day; a ParseException leaves the minimum null.
            String workingDay = FormatHelper.formatDate(workingDate.getTime(), TimeZone.getTimeZone("Europe/Belgrade"));
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            Date minDate;
            try {
                minDate = format.parse(workingDay);
            } catch (ParseException e) {
                e.printStackTrace();
                minDate = null;
            }
            datePicker.setMinDate(minDate);
            // For example, with a working date of the 10th and a chosen date of the 8th, the
            // picker moves to the 10th; a chosen date of the 12th stays the 12th.
            if (date.compareTo(workingDate.getTime()) < 0) {
                datePicker.setDate(minDate);
                return;
            }
            String selected = FormatHelper.formatDate(date);
            SimpleDateFormat selectedFormat = new SimpleDateFormat("dd.MM.yyyy");
            try {
                parsedDate = selectedFormat.parse(selected);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePicker.setDate(parsedDate);
            return;
        }
        String today = FormatHelper.formatDate(todayDate.getTime(), TimeZone.getTimeZone("Europe/Belgrade"));
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        try {
            parsedDate = format.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePicker.setMinDate(parsedDate);
        if (date.compareTo(DatePickerFragment.deviceDay(workingDate.getTime())) == 0) {
            datePicker.setDate(parsedDate);
            return;
        }
        datePicker.setDate(date);
    }

    private void setDebtorVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE. This visibility also decides whether
        // onValidationSucceeded checks the debtor reference.
        debtorLayout.setVisibility(visible ? 0 : 8);
    }

    /**
     * Colons are stripped from the label before it goes into the message, so a label Name: is
     * shown as Name.
     */
    private String requiredMessage(int labelId) {
        return getString(R.string.domestic_payment_activity_text_32, getString(labelId).replace(":", ""));
    }

    /**
     * The message always uses the R.string.domestic_payment_activity_text_13 label text, with colons stripped.
     */
    private String invalidCharsMessage(int labelId) {
        return getString(R.string.domestic_payment_activity_text_31, getString(R.string.domestic_payment_activity_text_13).replace(":", ""));
    }

    /**
     * Sends the customer id from AppPreferences and shows no dialog;
     * handleResult(InstantPaymentConfigurationTN) receives the answer.
     */
    private void loadInstantPaymentConfiguration() {
        InstantPaymentConfigurationLoader loader = new InstantPaymentConfigurationLoader();
        loader.setCustomerId(AppPreferences.getCustomerId(this));
        loader.setShowsDialog(false);
        loader.execute(getSupportFragmentManager());
    }

    /**
     * Left empty: only the page-selected event matters here.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    protected final void initViews(Bundle bundle) {
        setTitle(R.string.domestic_payment_activity_text_16);
        // Only the extra value 8 marks an entity payment; the flag is passed on to the
        // confirmation screen.
        if (getIntent().getIntExtra("extra_entity_payment", 0) == 8) {
            entityPayment = true;
        }
        selectedAccountPosition = getIntent().getIntExtra("selectedAccPos", 0);
        // Local placeholders so the date logic has calendars before the bank time and working date
        // arrive.
        workingDate = Calendar.getInstance();
        todayDate = Calendar.getInstance();
        todayStart = Calendar.getInstance();
        formChanged = false;
        // Eligible accounts come first and credit accounts after them; the tabs and accountNumbers
        // keep this order, which the page indexes depend on.
        List accounts = AccountHelper.getEligibleAccounts(false);
        accounts.addAll(AccountHelper.getCreditAccounts(false));
        // finish() only schedules the close, so setup stops here.
        if (accounts.size() == 0) {
            finish();
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager_2);
        instantSwitch = (Switch) findViewById(R.id.instant_switch);
        accountsAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_2);
        accountNumbers = new ArrayList<>();
        for (AccountTN account : (List<AccountTN>) accounts) {
            Bundle arguments = new Bundle();
            accountNumbers.add(account.getAccountNumber().replace("-", ""));
            arguments.putParcelable(".ARGUMENT_ACCOUNT", account);
            arguments.putInt(".ARGUMENT_WHERE", R.string.account_details_fragment_text_24);
            arguments.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);
            accountsAdapter.addTab(null, AccountDetailsFragment.class, arguments);
        }
        if (accountsAdapter.getCount() == 0) {
            finish();
        }
        // When the saved state holds the purpose code list, it is used directly and no request is
        // sent; otherwise the codes are requested.
        if (bundle != null && (purposeCodes = bundle.getParcelableArrayList("rs.brarilor.EXTRA_PAYMENT_CODES")) != null) {
            setupPurposeCodes();
        } else {
            loadPurposeCodes();
        }
        viewPager.setAdapter(accountsAdapter);
        indicator.setViewPager(viewPager);
        // The indicator forwards page changes to this activity, so onPageSelected keeps
        // selectedAccount and fromCreditFacility in step with the visible tab.
        indicator.setOnPageChangeListener(this);
        // The credit-facility flag is taken from the first tab, not from selectedAccountPosition.
        // It is only ever set to true here.
        if ((selectedAccount = (AccountTN) accountsAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT"))
                .getKind().equalsIgnoreCase("credit-facility")) {
            fromCreditFacility = true;
        }
        // Jumps to the tab chosen by the caller; the fill methods may move it again later.
        viewPager.setCurrentItem(selectedAccountPosition);
        nameView = (AutoCompleteTextView) findViewById(R.id.name_view_2);
        accountView = (TextView) findViewById(R.id.number_input);
        addressView = (TextView) findViewById(R.id.address_view);
        cityView = (TextView) findViewById(R.id.city_view);
        amountEdit = (CoolAmountEdit) findViewById(R.id.amount_edit_2);
        purposeBackground = (purposeSpinner = (Spinner) findViewById(R.id.purpose_spinner)).getBackground();
        modelView = (AutoCompleteTextView) findViewById(R.id.model_view);
        referenceView = (TextView) findViewById(R.id.reference_view);
        descriptionView = (TextView) findViewById(R.id.description_view);
        currencyBackground = (currencySpinner = (Spinner) findViewById(R.id.currency_spinner_2)).getBackground();
        (datePicker = (DateEditPicker) findViewById(R.id.date_picker))
                .setDate(DatePickerFragment.deviceDay(new Date()));
        // The picker starts with today's device day as both minimum and value until the server
        // dates arrive.
        datePicker.setMinDate(DatePickerFragment.deviceDay(new Date()));
        datePicker.pickListener = new DomesticPaymentDateListener(this);
        findViewById(R.id.domestic_payment_activity_view_4).setOnClickListener(this);
        instantLayout = findViewById(R.id.instant_layout);
        instantInfoText = (TextView) findViewById(R.id.instant_info_text);
        instantLabel = (FontTextView) findViewById(R.id.instant_label);
        instantInfoButton = findViewById(R.id.instant_info_button);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The info button's listener receives the preferences file named MyPrefsFile together with
        // this activity.
        instantInfoButton.setOnClickListener(new InfoButtonClickListener(this, sharedPreferences));
        instantSwitch.setOnCheckedChangeListener(this);
        emailSwitch = (CompoundButton) findViewById(R.id.email_switch);
        emailEdit = (LabelEditText) findViewById(R.id.email_edit);
        debtorSwitch = (CompoundButton) findViewById(R.id.debtor_switch);
        debtorLayout = (LinearLayout) findViewById(R.id.debtor_layout);
        debtorNameEdit = (LabelEditText) findViewById(R.id.debtor_name_edit);
        debtorAddressEdit = (LabelEditText) findViewById(R.id.debtor_address_edit);
        debtorCityEdit = (LabelEditText) findViewById(R.id.debtor_city_edit);
        debtorModelEdit = (LabelEditText) findViewById(R.id.debtor_model_edit);
        debtorReferenceEdit = (LabelEditText) findViewById(R.id.debtor_reference_edit);
        continueButton = (TextView) findViewById(R.id.continue_button_2);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        (currencyAdapter = new ArrayAdapter<>(this, R.layout.domestic_payment_activity_2, new String[]{"RSD"})).setDropDownViewResource(R.layout.account_details_fragment);
        currencySpinner.setAdapter(currencyAdapter);
        emailSwitch.setOnCheckedChangeListener(this);
        findViewById(R.id.domestic_payment_activity_view).setOnClickListener(this);
        findViewById(R.id.domestic_payment_activity_view_2).setOnClickListener(this);
        continueButton.setOnClickListener(this);
        // The debtor block starts with the signed-in user's name and address, so a fill that skips
        // debtor data leaves these values.
        Postal_AddressTN userAddress = TelenorUtils.getUserAddress();
        debtorNameEdit.setText(TelenorUtils.getUserName());
        if (userAddress != null) {
            debtorAddressEdit.setText(FormatHelper.formatAddress(userAddress));
            debtorCityEdit.setText(userAddress.getLocalityName());
        }
        (validator = new com.mobsandgeeks.saripaar.Validator(this)).setValidationListener(this);
        validator.put(nameView, FieldRules.required(requiredMessage(R.string.beneficiary_name), true));
        // The pattern allows ASCII letters, digits, underscore, whitespace, dots and a fixed set
        // of extra Latin letters written as Unicode escapes; the star lets an empty value match.
        validator.put(nameView, FieldRules.regex(getString(R.string.domestic_payment_activity_text_28, getString(R.string.beneficiary_name).replace(":", "")),
                "[A-Za-z_0-9C\u0106\u010cS\u0160Z\u017d\u0110\u00d0\u010d\u0107\u0111\u0161\u017e\\s\\.]*", false));
        // An account number shorter than 6 characters fails with the required-field message.
        validator.put(accountView, FieldRules.minLength(requiredMessage(R.string.account_number), 6, true));
        validator.put(cityView, FieldRules.required(requiredMessage(R.string.domestic_payment_activity_text_4), true));
        validator.put(amountEdit, FieldRules.minValue(getString(R.string.amount_geater_than_zero), 0.0));
        validator.put(amountEdit, FieldRules.required(getString(R.string.domestic_payment_activity_text_35), true));
        validator.put(purposeSpinner, FieldRules.spinnerSelection(requiredMessage(R.string.domestic_payment_activity_text_9), 0));
        validator.put(descriptionView, FieldRules.required(requiredMessage(R.string.domestic_payment_activity_text_5), true));
        validator.put(descriptionView, FieldRules.regex(getString(R.string.domestic_payment_activity_text_29),
                "[A-Za-z_0-9C\u0106\u010cS\u0160Z\u017d\u0110\u00d0\u010d\u0107\u0111\u0161\u017e\\s\\.]*", false));
        validator.put(debtorNameEdit, FieldRules.required(requiredMessage(R.string.domestic_payment_activity_text_41), true));
        validator.put(debtorAddressEdit, FieldRules.required(requiredMessage(R.string.domestic_payment_activity_text_40), true));
        validator.put(addressView, FieldRules.regex(getString(R.string.domestic_payment_activity_text_29),
                "[A-Za-z_0-9C\u0106\u010cS\u0160Z\u017d\u0110\u00d0\u010d\u0107\u0111\u0161\u017e\\s\\.]*", false));
        validator.put(debtorCityEdit, FieldRules.required(requiredMessage(R.string.domestic_payment_activity_text_4), true));
        validator.put(cityView, FieldRules.regex(getString(R.string.domestic_payment_activity_text_29),
                "[A-Za-z_0-9C\u0106\u010cS\u0160Z\u017d\u0110\u00d0\u010d\u0107\u0111\u0161\u017e\\s\\.]*", false));
        validator.put(emailEdit, FieldRules.regex(getString(R.string.domestic_payment_activity_text_18),
                "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", false));
        // Every focus change runs onFocusChange, which queues the layout message and handles the
        // model, account, email and amount fields.
        findViewById(R.id.domestic_payment_activity_view_5).setOnFocusChangeListener(this);
        nameView.setOnFocusChangeListener(this);
        accountView.setOnFocusChangeListener(this);
        // The watcher stays attached for the whole screen life, except for the moment the Continue
        // handler reformats the number.
        accountView.addTextChangedListener(accountWatcher);
        addressView.setOnFocusChangeListener(this);
        cityView.setOnFocusChangeListener(this);
        amountEdit.setOnFocusChangeListener(this);
        modelView.setOnFocusChangeListener(this);
        referenceView.setOnFocusChangeListener(this);
        descriptionView.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        emailEdit.setEllipsize(TextUtils.TruncateAt.END);
        emailEdit.setText(AppPreferences.getEmail(this));
        debtorNameEdit.setOnFocusChangeListener(this);
        // The debtor section is hidden until the debtor switch is turned on, so by default its
        // reference is not checked.
        setDebtorVisible(false);
        debtorSwitch.setOnCheckedChangeListener(this);
        ArrayList suggestions = new ArrayList<>();
        // An empty adapter until beneficiaries load and setupBeneficiaryAdapter replaces it.
        nameView.setAdapter(new ArrayAdapter<>(this, R.layout.account_number_fragment_2, suggestions));
        nameView.setOnItemClickListener(this);
        purposeSpinner.setOnItemSelectedListener(this);
        modelView.setAdapter(new ArrayAdapter<>(this, R.layout.account_number_fragment_2, MODEL_CODES));
        modelView.setOnClickListener(this);
        // Each typed character goes through CharacterInputFilter, which is given this activity.
        referenceView.setFilters(new InputFilter[]{new CharacterInputFilter(this)});
        // Startup continues asynchronously: bank time, then working date, then purpose codes and
        // the intent fills.
        initialLoad = true;
        loadBankTime();
        TelenorUtils.setupHideKeyboard(findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }

    /**
     * rootView keeps the failing view so onReset can clear its error later. Text views show the
     * error inline, while a spinner only takes focus and shows a long toast, since 1 is
     * Toast.LENGTH_LONG.
     */
    @Override
    public final void onValidationFailed(View view, Rule<?> rule) {
        this.rootView = view;
        String message = rule.getFailureMessage();
        if (view instanceof EditText) {
            showError((EditText) view, message);
            return;
        }
        if (view instanceof LabelEditText) {
            LabelEditText text = (LabelEditText) view;
            text.requestFocus();
            text.showError(message);
            return;
        }
        if (view instanceof CoolAmountEdit) {
            CoolAmountEdit edit = (CoolAmountEdit) view;
            edit.requestFocus();
            edit.setError(message);
            return;
        }
        if (view instanceof Spinner) {
            ((Spinner) view).requestFocus();
            Toast.makeText(this, message, 1).show();
        }
    }

    /**
     * When instant is not enabled, the section is still shown with the text_7 label and text_17
     * info, with the switch enabled and set to its default. When it is enabled, the section's
     * visibility, the switch and its default come from the configuration. A NullPointerException,
     * for example from a missing Boolean, is printed and leaves instantConfigLoaded false, so a
     * later callback requests the configuration again.
     */
    @Override
    public final void handleResult(InstantPaymentConfigurationTN config) {
        this.instantConfig = config;
        try {
            boolean enabled = config.getInstantPaymentEnabled();
            int gone = 8;
            if (!enabled) {
                instantLayout.setVisibility(View.VISIBLE);
                instantInfoButton.setVisibility(View.GONE);
                instantLabel.setText(R.string.domestic_payment_activity_text_7);
                instantInfoText.setText(R.string.domestic_payment_activity_text_17);
                instantSwitch.setEnabled(true);
                // Setting the switch fires onCheckedChanged, so loading the configuration can
                // itself start a bank-time reload.
                instantSwitch.setChecked(this.instantConfig.getCreditTransfersInstantDefaultValue());
            } else {
                instantLayout.setVisibility(this.instantConfig.getShowInstantPaymentCreditTransfer().booleanValue() ? 0 : gone);
                instantSwitch.setEnabled(this.instantConfig.getInstantPaymentEnabled());
                instantSwitch.setChecked(this.instantConfig.getCreditTransfersInstantDefaultValue());
                // For a credit-facility account with instant from credit lines turned off, the
                // label switches to text_7 and the switch takes that disabled flag, which turns it
                // off.
                if (fromCreditFacility && !this.instantConfig.getInstantPaymentFromClEnabled()) {
                    instantLabel.setText(R.string.domestic_payment_activity_text_7);
                    instantSwitch.setChecked(this.instantConfig.getInstantPaymentFromClEnabled());
                    instantInfoText.setText(R.string.domestic_payment_activity_text_17);
                }
            }
            instantConfigLoaded = true;
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * The draft is wrapped so it goes through the same path as a picked transaction, and so it
     * clears the form and applies only while transactionApplied is false.
     */
    @Override
    public final void handleResult(PaymentOrderDraftCreditTransferTN draft) {
        fillFromTransaction(new DraftTransactionWrapper(draft));
    }

    @Override
    public final void onResult(ReducedResultHolderTN result) {
        // A null result gives a list holding only the placeholder, so the spinner is never empty.
        purposeCodes = result != null ? TelenorUtils.toArrayList(result.getItems()) : new ArrayList<>();
        // The placeholder always sits at index 0, which setupPurposeCodes, clearForm and the
        // spinner rule rely on.
        purposeCodes.add(0, new PurposeCodeTN(getString(R.string.domestic_payment_activity_text_10), null, null, null));
        setupPurposeCodes();
    }

    @Override
    public final void onResolved(ResolvedAliasesTN aliases) {
        // A null result changes nothing.
        if (aliases == null) {
            return;
        }
        Log.d("DomesticPaymentActivity", aliases.toString());
        accountView.setText(aliases.getAccountNumber());
        nameView.setText(aliases.getName());
        // The alias currency is chosen by its position in the currency adapter.
        Integer position = currencyAdapter.getPosition(aliases.getAccountCurrency());
        currencySpinner.setSelection(position.intValue());
    }

    @Override
    public final void onPersonalBeneficiariesLoaded(ResultHolderTN result) {
        // The result is cached so later loadBeneficiaries calls skip the request.
        this.beneficiaries = result;
        setupBeneficiaryAdapter();
    }

    @Override
    public final void onResult(ServiceFeeCalculationTN fee) {
        // Last step before confirmation: the fee is stored on the same paymentOrder that is passed
        // on, and request code 1 makes onActivityResult close this screen when the confirmation
        // returns RESULT_OK.
        paymentOrder.setCharge(fee.getCharge());
        Intent intent = new Intent(this, ConfirmDomesticPaymentActivity.class);
        intent.putExtra("paymentOrder", paymentOrder);
        intent.putExtra("draftId", getIntent().getStringExtra("draftId"));  // a draft paid is sent under its id
        intent.putExtra("extra_entity_payment", entityPayment);
        // The current page is sent, not the starting one, so the confirmation screen gets the tab
        // actually used.
        intent.putExtra("selectedAccPos", viewPager.getCurrentItem());
        intent.putExtra("rs.brarilor.EXTRA_TRUSTED_BENEFICIARY", trustedBeneficiary);
        // The immediate flag depends on the label text: it is true only when the label shows the
        // R.string.domestic_payment_activity_text_7 string and the instant layout is visible. Every place that sets that label
        // therefore decides this flag.
        intent.putExtra("isImmediate",
                instantLabel.getText().toString().equalsIgnoreCase(getString(R.string.domestic_payment_activity_text_7))
                        && instantLayout.getVisibility() == 0);
        intent.putExtra("isPaymentFromCL", fromCreditFacility);
        startActivityForResult(intent, 1);
    }

    /**
     * Keeps the bank time in todayTime, then moves the calendar to Belgrade and sets each field to
     * its own value, which makes the fields read in that zone before midnight is applied. For
     * example, 23:30 UTC on the 5th in winter is 00:30 on the 6th in Belgrade, so todayStart
     * becomes the 6th at 00:00 Belgrade time.
     */
    @Override
    public final void onTimeReceived(Calendar calendar) {
        todayDate = calendar;
        todayTime = calendar.getTime();
        Log.d("DomesticPaymentActivity", "today date : " + calendar.getTime());
        calendar.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK));
        calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH));
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.WEEK_OF_MONTH));
        Integer integer = 1;
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.WEEK_OF_YEAR, calendar.get(Calendar.WEEK_OF_YEAR));
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
        // todayDate, todayCalendar and todayStart all point at this one calendar, so the midnight
        // set below changes all three.
        todayCalendar = calendar;
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        initialLoad = true;
        todayStart = calendar;
        // Asks for the working date for the selected account with empty priority and creditor
        // fields; with initialLoad true, onResult(Calendar) uses the answer only to move the
        // picker and reload purpose codes.
        PagedDateRequest request = new PagedDateRequest();
        request.setParameters(Integer.valueOf(0), integer, integer, Integer.valueOf(10),
                selectedAccount.getAccountNumber(), "", todayCalendar, Boolean.FALSE, "");
        request.setShowsDialog(false);
        request.execute(getSupportFragmentManager());
    }

    /**
     * The specific codes are checked before isServerError, so they win even when they are also
     * restricted. 55661 and unrecognised codes show the server's localized message. Every path
     * returns true.
     */
    @Override
    public final boolean onCreditTransferError(ClientException exception) {
        int errorCode = exception.getErrorCode();
        // This default message is used only by code 50009, which shows it under the info title.
        int messageId = R.string.domestic_payment_activity_text_6;
        FragmentManager fragmentManager;
        String title;
        String message;
        if (errorCode == 50009) {
            fragmentManager = getSupportFragmentManager();
            title = getString(R.string.messageBox_title_info);
            message = getString(messageId);
        } else if (exception.getErrorCode().intValue() == 55656) {
            fragmentManager = getSupportFragmentManager();
            title = getString(R.string.session_error_title);
            messageId = R.string.domestic_payment_activity_text_27;
            message = getString(messageId);
        } else if (exception.getErrorCode().intValue() == 50027) {
            fragmentManager = getSupportFragmentManager();
            title = getString(R.string.session_error_title);
            messageId = R.string.domestic_payment_activity_text_39;
            message = getString(messageId);
        } else if (exception.getErrorCode().intValue() == 55657) {
            fragmentManager = getSupportFragmentManager();
            title = getString(R.string.session_error_title);
            messageId = R.string.payments_ordering_account_blocked;
            message = getString(messageId);
        } else if (exception.getErrorCode().intValue() != 55658) {
            if (exception.getErrorCode().intValue() == 55661) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), exception.getLocalizedMessage());
                return true;
            }
            if (exception.getErrorCode().intValue() == 13120 || exception.getErrorCode().intValue() == 13101) {
                fragmentManager = getSupportFragmentManager();
                title = getString(R.string.session_error_title);
                message = getString(R.string.domestic_payment_activity_text_37);
            } else {
                if (exception.getErrorCode().intValue() == 50024) {
                    fragmentManager = getSupportFragmentManager();
                    title = getString(R.string.session_error_title);
                    messageId = R.string.domestic_payment_activity_text_25;
                } else if (exception.getErrorCode().intValue() != 17) {
                    if (exception.getErrorCode().intValue() == 55670) {
                        fragmentManager = getSupportFragmentManager();
                        title = getString(R.string.session_error_title);
                        messageId = R.string.domestic_payment_activity_text_34;
                    } else if (exception.getErrorCode().intValue() == 50025) {
                        fragmentManager = getSupportFragmentManager();
                        title = getString(R.string.session_error_title);
                        messageId = R.string.domestic_payment_activity_text_26;
                    } else if (exception.getErrorCode().intValue() == 50121) {
                        fragmentManager = getSupportFragmentManager();
                        title = getString(R.string.session_error_title);
                        messageId = R.string.domestic_payment_activity_text_21;
                    } else {
                        // text_15 is used by code 50211. Code 17 goes to the other branch and
                        // keeps the default text_6, so it shows text_6 under the session error
                        // title.
                        int code = exception.getErrorCode();
                        messageId = R.string.domestic_payment_activity_text_15;
                        if (code != 50211 && exception.getErrorCode().intValue() != 50211) {
                            if (exception.getErrorCode().intValue() == 50100) {
                                fragmentManager = getSupportFragmentManager();
                                title = getString(R.string.session_error_title);
                                messageId = R.string.domestic_payment_activity_text_20;
                            } else if (exception.getErrorCode().intValue() == 50101) {
                                fragmentManager = getSupportFragmentManager();
                                title = getString(R.string.session_error_title);
                                messageId = R.string.domestic_payment_activity_text_19;
                            } else if (exception.getErrorCode().intValue() == 55692) {
                                fragmentManager = getSupportFragmentManager();
                                title = getString(R.string.session_error_title);
                                messageId = R.string.domestic_payment_activity_text_24;
                            } else {
                                // Reached only after every specific code above has been ruled out.
                                if (ErrorCodes.isServerError(exception.getErrorCode())) {
                                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title),
                                            getString(R.string.service_error_message));
                                    return true;
                                }
                                if (exception.getErrorCode().intValue() == 50123) {
                                    fragmentManager = getSupportFragmentManager();
                                    title = getString(R.string.service_error_title);
                                    messageId = R.string.domestic_payment_activity_text_30;
                                } else if (exception.getErrorCode().intValue() == 50192) {
                                    fragmentManager = getSupportFragmentManager();
                                    title = getString(R.string.service_error_title);
                                    messageId = R.string.domestic_payment_activity_text_22;
                                } else {
                                    // Any code still unmatched shows the server's own localized
                                    // message.
                                    if (exception.getErrorCode().intValue() != 50193) {
                                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title),
                                                exception.getLocalizedMessage());
                                        return true;
                                    }
                                    fragmentManager = getSupportFragmentManager();
                                    title = getString(R.string.service_error_title);
                                    messageId = R.string.domestic_payment_activity_text_23;
                                }
                            }
                        } else {
                            fragmentManager = getSupportFragmentManager();
                            title = getString(R.string.session_error_title);
                        }
                    }
                } else {
                    fragmentManager = getSupportFragmentManager();
                    title = getString(R.string.session_error_title);
                }
                message = getString(messageId);
            }
        } else {
            fragmentManager = getSupportFragmentManager();
            title = getString(R.string.session_error_title);
            messageId = R.string.payments_current_account_blocked;
            message = getString(messageId);
        }
        MessageDialog.show(fragmentManager, title, message);
        return true;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    /**
     * Re-enables Continue first, since onValidationSucceeded disabled it. A null result leaves
     * workingDate unchanged and compares against the device's current time instead; with
     * initialLoad true the picker then shows the old working date.
     */
    @Override
    public final void onResult(Calendar calendar) {
        Calendar workingDay = calendar;
        continueButton.setEnabled(true);
        if (calendar == null) {
            workingDay = Calendar.getInstance();
            workingDay.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        } else {
            workingDate = calendar;
        }
        Log.d("DomesticPaymentActivity", "working date : " + workingDay.getTime());
        if (initialLoad) {
            datePicker.setDate(DatePickerFragment.deviceDay(workingDate.getTime()));
            loadPurposeCodes();
        } else {
            // On the submit path the chosen date, moved to Belgrade with hour, minute and
            // millisecond set to zero, becomes the execution date.
            Calendar instance = Calendar.getInstance();
            instance.setTime(datePicker.getDate());
            instance.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.MILLISECOND, 0);
            // A chosen day before the working day shows the text_38 info and sends nothing; the
            // user can change the date and press Continue again.
            if (workingDay.getTime().compareTo(instance.getTime()) > 0) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.messageBox_title_info), getString(R.string.domestic_payment_activity_text_38));
            } else {
                DebtorTN debtor = new DebtorTN(debtorNameEdit.getEditable().toString(),
                        debtorAddressEdit.getEditable().toString(), debtorCityEdit.getEditable().toString(), "");
                (paymentOrder = new DomesticPaymentOrder()).setDebtor(debtor);
                paymentOrder.setCreditor(new CreditorTN(nameView.getText().toString(), addressView.getText().toString(),
                        cityView.getText().toString(), ""));
                paymentOrder.setAccount(selectedAccount);
                paymentOrder.setCreditorAccount(this.accountView.getText().toString());
                // An empty amount becomes 0 here, though onValidationSucceeded has already
                // rejected a zero amount.
                paymentOrder.setAmount(amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
                paymentOrder.setCurrency(String.valueOf(currencySpinner.getSelectedItem()));
                paymentOrder.setExecutionDate(instance.getTime());
                paymentOrder.setEmail(emailEdit.getEditable().toString());
                paymentOrder.setInstant(Boolean.valueOf(instantSwitch.isChecked()));
                paymentOrder.setPurposeCode(purposeCode);
                paymentOrder.setReferenceModel(modelView.getText().toString());
                String model = modelView.getText().toString();
                DomesticPaymentOrder order;
                String reference;
                // The reference is sent as typed unless it is too long. For model 97,
                // 1234-5678-9012-3456-7890-12 has 27 characters and strips to 22, so the stripped
                // form is sent; one that strips to 20 or fewer is sent with its dashes. For other
                // models, only a reference over 20 characters with no dashes or spaces to remove
                // is replaced, by its trimmed form.
                if ((!"11".equals(model) && !"97".equals(model) || referenceView.getText().toString().length() <= 20
                        || TelenorUtils.removeDashesAndSpaces(referenceView.getText().toString().trim()).length() <= 20)
                        && ("11".equals(model) || "97".equals(model) || referenceView.getText().toString().length() <= 20
                        || referenceView.getText().toString().length()
                        != TelenorUtils.removeDashesAndSpaces(referenceView.getText().toString().trim()).length())) {
                    order = paymentOrder;
                    reference = referenceView.getText().toString();
                } else {
                    order = paymentOrder;
                    reference = TelenorUtils.removeDashesAndSpaces(referenceView.getText().toString().trim());
                }
                order.setReferenceNumber(reference);
                paymentOrder.setPurpose(descriptionView.getText().toString());
                paymentOrder.setSendEmail(Boolean.valueOf(emailSwitch.isChecked()));
                paymentOrder.setNotificationEmail(emailEdit.getEditable().toString());
                paymentOrder.setPaymentType("credit");
                paymentOrder.setShowDebtor(Boolean.valueOf(debtorSwitch.isChecked()));
                paymentOrder.setDebtorReferenceModel(debtorModelEdit.getEditable().toString());
                // The debtor reference is always sent trimmed and without dashes or spaces,
                // whatever its model.
                paymentOrder.setDebtorReference(
                        TelenorUtils.removeDashesAndSpaces(debtorReferenceEdit.getEditable().toString().trim()));
                DomesticPaymentOrder newOrder = paymentOrder;
                CreditTransferRequest request = new CreditTransferRequest();
                // Each submit gets a new random UUID, so pressing Continue again sends a new
                // request rather than repeating the old one; instant is sent as 1 or 0.
                request.setTransfer(UUID.randomUUID().toString(), newOrder.getCreditor(), newOrder.getDebtor(),
                        newOrder.getCreditorAccount(),
                        newOrder.getAccount() != null ? newOrder.getAccount().getAccountNumber() : null,
                        newOrder.getPurpose(), newOrder.getPurposeCode(),
                        newOrder.getInstant() != null && newOrder.getInstant().booleanValue() ? "1" : "0",
                        newOrder.getPaymentType(), newOrder.getDebtorReference(), newOrder.getReferenceNumber(),
                        new CurrencyTN(newOrder.getCurrency(), Double.valueOf(newOrder.getAmount())),
                        FormatHelper.toCalendar(newOrder.getExecutionDate()), newOrder.getReferenceModel(),
                        newOrder.getDebtorReferenceModel());
                request.setShowsDialog(false);
                request.execute(getSupportFragmentManager());
            }
        }
        // Configuration loading starts after the first working-date answer in either mode and
        // repeats only while the earlier attempts failed.
        if (!instantConfigLoaded) {
            loadInstantPaymentConfiguration();
        }
        TextView account = this.accountView;
        // For a payee account starting with 115 or RS35115, a default-on instant configuration
        // moves the picker to the current Belgrade time.
        if (account != null && account.getText() != null && isBankInternalAccount(this.accountView.getText().toString())) {
            InstantPaymentConfigurationTN config = this.instantConfig;
            if (config != null && config.getCreditTransfersInstantDefaultValue()) {
                setTodayDate();
            }
        }
    }

    @Override
    public final void onChoice(int choice) {
        // 3 is the value passed to MessageDialog.show in onReplacementRequested for button -1, so
        // closing that dialog closes this screen.
        if (choice == 3) {
            finish();
        }
    }

    @Override
    public final boolean onLoadError(ClientException exception) {
        if (!instantConfigLoaded) {
            loadInstantPaymentConfiguration();
        }
        // Returns false, unlike the other error callbacks here, which return true.
        return false;
    }

    /**
     * Button -1 shows a dialog whose choice 3 later finishes the screen, 4 opens a web page, and 5
     * saves paymentOrder as a draft; any other value finishes at once. Button 5 needs the order
     * already built by a submit.
     */
    @Override
    public final void onReplacementRequested(int button) {
        if (button != -1) {
            if (button != 4) {
                if (button != 5) {
                    finish();
                    return;
                }
                CreditTransferDraftLoader loader = new CreditTransferDraftLoader();
                // Unlike the submit request, instant is sent as String.valueOf of a Boolean, that
                // is true, false or null, and a new UUID is generated for the draft.
                loader.withTransferArguments(UUID.randomUUID().toString(), paymentOrder.getCreditor(), paymentOrder.getDebtor(),
                        paymentOrder.getCreditorAccount(),
                        paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null,
                        paymentOrder.getPurpose(), paymentOrder.getPurposeCode(),
                        String.valueOf(paymentOrder.getInstant()), paymentOrder.getPaymentType(),
                        paymentOrder.getDebtorReference(), paymentOrder.getReferenceNumber(),
                        new CurrencyTN(paymentOrder.getCurrency(), Double.valueOf(paymentOrder.getAmount())),
                        FormatHelper.toCalendar(paymentOrder.getExecutionDate()), paymentOrder.getReferenceModel(),
                        paymentOrder.getDebtorReferenceModel(), "", "", new GeolocationTN(null, null, null));
                loader.setShowsDialog(false);
                loader.execute(getSupportFragmentManager());
                return;
            }
            startActivity(TelenorUtils.createWebIntent(getString(R.string.contact_list_fragment_text_7)));
            return;
        }
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.domestic_payment_activity_text_11), getString(R.string.domestic_payment_activity_text_11),
                getString(R.string.permission_ok), 3, null, R.drawable.domestic_payment_activity_drawable);
    }

    /**
     * Updates the paying account for every page change. The instant label and switch are adjusted
     * only once the views and the configuration exist. A credit-facility account whose credit-line
     * instant is enabled leaves the label as it was, while any other account gets the text_36
     * label, its default and the text_8 info.
     */
    @Override
    public final void onPageSelected(int position) {
        if ((selectedAccount = (AccountTN) accountsAdapter.getItem(position).getArguments()
                .getParcelable(".ARGUMENT_ACCOUNT")).getKind().equalsIgnoreCase("credit-facility")) {
            fromCreditFacility = true;
        } else {
            fromCreditFacility = false;
        }
        TextView label = this.instantLabel;
        if (label != null && label != null && instantInfoText != null && instantConfig != null) {
            if (selectedAccount.getKind().equalsIgnoreCase("credit-facility")) {
                if (!instantConfig.getInstantPaymentFromClEnabled()) {
                    this.instantLabel.setText(R.string.domestic_payment_activity_text_7);
                    instantSwitch.setChecked(instantConfig.getInstantPaymentFromClEnabled());
                    instantInfoText.setText(R.string.domestic_payment_activity_text_17);
                    return;
                }
            } else {
                this.instantLabel.setText(R.string.domestic_payment_activity_text_36);
                instantSwitch.setChecked(instantConfig.getCreditTransfersInstantDefaultValue());
                instantInfoText.setText(R.string.domestic_payment_activity_text_8);
            }
        }
    }

    @Override
    public final boolean handleBankTimeError(ClientException exception) {
        // Every bank-time error starts the request again, and the error is reported as handled.
        loadBankTime();
        return true;
    }

    /**
     * Starts configuration loading if it has not succeeded yet, and shows the generic service
     * dialog only for server error codes; other codes are returned as handled without a message.
     */
    @Override
    public final boolean onError12(ClientException exception) {
        if (!instantConfigLoaded) {
            loadInstantPaymentConfiguration();
        }
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        }
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.domestic_payment_activity;
    }

    /**
     * Request 1 is the confirmation screen, and RESULT_OK (-1) closes this one as well. Request 2
     * is the TemplatesActivity picker, whose intent is read only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 1) {
            if (requestCode == 2) {
                // Focus moves to the address field and then to the name field's parent before
                // filling, so no field is left focused with an error while it is overwritten.
                addressView.requestFocus();
                if (resultCode == RESULT_OK) {
                    Parcelable picked = intent.getParcelableExtra("pickedTemplate");
                    ((View) nameView.getParent()).requestFocus();
                    if (picked != null && picked instanceof PaymentTemplateTN) {
                        fillFromTemplate((PaymentTemplateTN) picked);
                        return;
                    }
                    if (picked != null && picked instanceof BeneficiaryTN) {
                        fillFromBeneficiary((BeneficiaryTN) picked);
                        return;
                    }
                    if (picked != null && picked instanceof ITransactionWrapper) {
                        // A picked transaction is handled in a posted task, so it runs after this
                        // callback returns instead of being filled here.
                        new Handler().post(new ShareTransactionTask(this, picked));
                    }
                }
            }
        } else if (resultCode == RESULT_OK) {
            // Any result other than RESULT_OK from the confirmation leaves this screen open with
            // its form.
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Each switch has its own action; the instant switch passes reload true, so toggling it
        // requests bank time again on the normal path.
        switch (button.getId()) {
            case R.id.debtor_switch:
                setDebtorVisible(isChecked);
                break;
            case R.id.email_switch:
                // 0 and 8 are View.VISIBLE and View.GONE; hiding the email field does not clear
                // it, and the text is still copied into the order.
                emailEdit.setVisibility(isChecked ? 0 : 8);
                return;
            case R.id.instant_switch:
                updateInstantMode(true);
                return;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.domestic_payment_activity_view:
                // The three applied flags are cleared so whatever the picker returns is applied
                // again, even the same kind of item as before.
                transactionApplied = false;
                templateApplied = false;
                beneficiaryApplied = false;
                TelenorUtils.hideKeyboard((Context) this, (View) nameView);
                startActivityForResult(new Intent(this, TemplatesActivity.class)
                        .putExtra("rs.brarilor.EXTRA_PAYMENT_TYPE", CreditType.CREDIT.toString())
                        .putExtra("rs.brarilor.ACCOUNT", selectedAccount)
                        .putExtra("EXTRA_TRANSFER_TYPE", PaymentType.DOMESTIC_PAYMENT.toString()), 2);
                break;
            case R.id.domestic_payment_activity_view_2:
                {
                    // This view only opens the date picker, so disabling it in disableDatePicker
                    // blocks both ways to change the date.
                    datePicker.performClick();
                    return;
                }
            case R.id.continue_button_2:
                {
                    // The watcher is detached so formatting the number does not reach it, and
                    // attached again before validation.
                    this.accountView.removeTextChangedListener(accountWatcher);
                    TextView account = this.accountView;
                    account.setText(FormatHelper.formatAccountNumber(this, account.getText().toString()));
                    this.accountView.addTextChangedListener(accountWatcher);
                    validator.validate();
                    return;
                }
            case R.id.domestic_payment_activity_view_4:
                // Shows the currency info dialog for the selected currency with this activity's
                // tag.
                CurrencyInfoDialog.show(getSupportFragmentManager(), (String) currencySpinner.getSelectedItem(),
                        "DomesticPaymentActivity");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.layoutHandler.removeMessages(0);
        Handler handler = this.layoutHandler;
        handler.sendMessage(handler.obtainMessage(0));
        // An empty model field opens its dropdown on any focus change, gain or loss, and the
        // method returns before the other checks.
        if (view.getId() == R.id.model_view && this.modelView.length() == 0) {
            this.modelView.showDropDown();
            return;
        }
        // When the account field loses focus, the number is reformatted and the date bounds are
        // set as in updateDateRange, except that for most accounts the working-date rule runs only
        // while instant is off.
        if (view.getId() == R.id.number_input) {
            if (!hasFocus) {
                TextView account = this.accountView;
                // The watcher stays attached here, unlike in the Continue handler, so this
                // reformatting reaches it.
                account.setText(FormatHelper.formatAccountNumber(this, account.getText().toString()));
                String accountNumber = this.accountView.getText().toString();
                Date date = datePicker.getDate();
                boolean startsWith = accountNumber.startsWith("115");
                Date selectedDate = null;
                if (!startsWith && !accountNumber.startsWith("RS35115")) {
                    if (!instantSwitch.isChecked()) {
                        String workingDay = FormatHelper.formatDate(workingDate.getTime(),
                                TimeZone.getTimeZone("Europe/Belgrade"));
                        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                        Date minDate;
                        try {
                            minDate = format.parse(workingDay);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            minDate = null;
                        }
                        datePicker.setMinDate(minDate);
                        if (date.compareTo(workingDate.getTime()) < 0) {
                            datePicker.setDate(minDate);
                            return;
                        }
                        String selected = FormatHelper.formatDate(date);
                        SimpleDateFormat selectedFormat = new SimpleDateFormat("dd.MM.yyyy");
                        try {
                            selectedDate = selectedFormat.parse(selected);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        datePicker.setDate(selectedDate);
                    }
                    return;
                }
                String today = FormatHelper.formatDate(todayDate.getTime(), TimeZone.getTimeZone("Europe/Belgrade"));
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                Date minDate;
                try {
                    minDate = format.parse(today);
                } catch (ParseException e) {
                    e.printStackTrace();
                    minDate = null;
                }
                datePicker.setMinDate(minDate);
                if (date.compareTo(DatePickerFragment.deviceDay(workingDate.getTime())) == 0) {
                    datePicker.setDate(minDate);
                    return;
                }
                String selected = FormatHelper.formatDate(date);
                SimpleDateFormat selectedFormat = new SimpleDateFormat("dd.MM.yyyy");
                try {
                    selectedDate = selectedFormat.parse(selected);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePicker.setDate(selectedDate);
                return;
            }
        } else {
            if (view.getId() == R.id.domestic_payment_activity_view_3 && !hasFocus) {
                emailEdit.resetScroll();
                return;
            }
            // Leaving the amount field rechecks the instant limit without a bank-time reload.
            if (view.getId() == R.id.amount_edit_2 && !hasFocus) {
                updateInstantMode(false);
            }
        }
    }

    /**
     * Fills the payee from the tapped suggestion, using the suggestion's own account number. It
     * sets neither the trusted flag nor the applied flags. Accounts starting with 115 or RS35115
     * move both the minimum and the date to today; other accounts get the working-date rule only
     * while instant is off.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        BeneficiaryListItem item = (BeneficiaryListItem) parent.getItemAtPosition(position);
        Date date = null;
        BeneficiaryTN beneficiary;
        if (item != null) {
            beneficiary = item.getBeneficiary();
        } else {
            beneficiary = null;
        }
        if (beneficiary == null) {
            return;
        }
        nameView.setText(beneficiary.getName());
        addressView.setText(beneficiary.getAddress());
        cityView.setText(beneficiary.getCity());
        accountView.setText(item.getAccountNumber());
        if (instantSwitch != null) {
            InstantPaymentConfigurationTN config = this.instantConfig;
            // The default is applied only when it is true, so a tap can switch instant on but
            // never off; switching it on fires onCheckedChanged.
            if (config != null && config.getCreditTransfersInstantDefaultValue()) {
                instantSwitch.setChecked(this.instantConfig.getCreditTransfersInstantDefaultValue());
            }
        }
        String accountNumber = item.getAccountNumber();
        Date selectedDate = datePicker.getDate();
        if (accountNumber != null && (accountNumber.startsWith("115") || accountNumber.startsWith("RS35115"))) {
            String today = FormatHelper.formatDate(todayDate.getTime(), TimeZone.getTimeZone("Europe/Belgrade"));
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            try {
                date = format.parse(today);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePicker.setMinDate(date);
            datePicker.setDate(date);
            return;
        }
        if (!instantSwitch.isChecked()) {
            String workingDay = FormatHelper.formatDate(workingDate.getTime(), TimeZone.getTimeZone("Europe/Belgrade"));
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            Date minDate;
            try {
                minDate = format.parse(workingDay);
            } catch (ParseException e) {
                e.printStackTrace();
                minDate = null;
            }
            datePicker.setMinDate(minDate);
            if (selectedDate.compareTo(workingDate.getTime()) < 0) {
                datePicker.setDate(minDate);
                return;
            }
            String selected = FormatHelper.formatDate(selectedDate);
            SimpleDateFormat selectedFormat = new SimpleDateFormat("dd.MM.yyyy");
            try {
                date = selectedFormat.parse(selected);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePicker.setDate(date);
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        PurposeCodeTN item = (PurposeCodeTN) parent.getItemAtPosition(position);
        String description = item.getCodeDescription();
        ((TextView) view).setText(description != null ? item.getCode() + " - " + item.getCodeDescription() : item.getCode());
        // A newly chosen code replaces the description with the code's description; the code a
        // fill method chose (selectPurposeCode stores it first) keeps the description the fill
        // wrote. The placeholder has no description: choosing it empties the field.
        if (!TextUtils.equals(item.getCode(), purposeCode)) {
            descriptionView.setText(item.getCodeDescription());
        }
        purposeCode = item.getCode();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The list saved here already holds the placeholder, so restoring it in initViews needs no
        // second insert.
        bundle.putParcelableArrayList("rs.brarilor.EXTRA_PAYMENT_CODES", purposeCodes);
    }

    @Override
    public final void refresh() {
        Intent intent = new Intent(this, PaymentMenuActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing payment menu below this
        // screen is brought forward and the screens above it are closed; finish also closes this
        // one.
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onResult() {
        // Needs an active session and a built paymentOrder with an account. Both account numbers
        // are sent without dashes, and the order type is the urgent variant whenever the switch is
        // on.
        CalculateServiceFeeTask task = new CalculateServiceFeeTask();
        String orderType = instantSwitch.isChecked() ? "credit-transfer-order-urgt" : "credit-transfer-order";
        task.setParameters(UserSession.requireSession().getProfile().getPartyId(),
                paymentOrder.getCreditorAccount().replace("-", ""), orderType, "mobile",
                new CurrencyTN(paymentOrder.getCurrency(), Double.valueOf(paymentOrder.getAmount())), null, null, null,
                null, paymentOrder.getAccount().getAccountNumber().replace("-", ""), Byte.valueOf((byte) 0),
                Integer.valueOf(0), null, null, null);
        task.setShowsDialog(false);
        task.execute(getSupportFragmentManager());
    }

    @Override
    protected final void onReset() {
        // Clears the error on the last view that failed. The more specific widget types are tested
        // before the plain TextView case, so each gets its own way of clearing.
        if (rootView instanceof EditText) {
            ((EditText) rootView).setError(null);
            return;
        }
        if (rootView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit) rootView).showError(null);
            return;
        }
        if (rootView instanceof LabelEditText) {
            ((LabelEditText) rootView).showError(null);
            return;
        }
        if (rootView instanceof TextView) {
            ((TextView) rootView).setError(null);
        }
    }

    // Runs the manual field checks and, when they pass, requests the working date before building the order.
    @Override
    public final void onValidationSucceeded() {
        InstantPaymentConfigurationTN config = this.instantConfig;
        boolean valid = true;
        Integer integer = 1;
        // Java precedence makes this (config and limit present and amount not above limit) or
        // switch off, so with the switch off the limit is never checked. With the switch on, a
        // limit of 300000 and an amount of 300000.01 show the text_33 toast, and so does a missing
        // configuration.
        if (config != null && config.getInstantPaymentMaximalAmount() != null
                && !(this.instantConfig.getInstantPaymentMaximalAmount() < amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue())
                || !instantSwitch.isChecked()) {
            String model = this.modelView.getText().toString();
            String debtorModel = debtorModelEdit.getEditable().toString();
            // Dots are removed before parsing and commas become dots, so 1.234,50 becomes 1234.50,
            // and a zero amount is rejected below.
            String amountText = amountEdit.getText().toString().replace(".", "");
            boolean invalidReference = Validator.containsInvalidCharacters(referenceView.getText().toString());
            // The debtor reference is checked for invalid characters only while the debtor section
            // is visible.
            boolean invalidDebtorReference = debtorLayout.getVisibility() == 0
                    ? Validator.containsInvalidCharacters(debtorReferenceEdit.getEditable().toString()) : false;
            if (Validator.containsInvalidCharacters(nameView.getText().toString().trim())) {
                rootView = nameView;
                showError(nameView, getString(R.string.domestic_payment_activity_text_29));
                return;
            }
            if (Validator.containsInvalidCharacters(addressView.getText().toString().trim())) {
                rootView = addressView;
                showError(addressView, getString(R.string.domestic_payment_activity_text_29));
                return;
            }
            if (Validator.containsInvalidCharacters(cityView.getText().toString().trim())) {
                rootView = cityView;
                showError(cityView, getString(R.string.domestic_payment_activity_text_29));
                return;
            }
            // The account must pass the check selected by 97 in Validator.isValidAccountNumber,
            // otherwise the modulo error is shown on the account field.
            if (!Validator.isValidAccountNumber(97, accountView.getText().toString())) {
                rootView = accountView;
                showError(accountView, getString(R.string.account_number_not_valid_modulo));
                return;
            }
            if (invalidDebtorReference) {
                rootView = debtorReferenceEdit;
                LabelEditText text = debtorReferenceEdit;
                String message = invalidCharsMessage(R.string.domestic_payment_activity_text_13);
                text.requestFocus();
                text.showError(message);
                return;
            }
            if (invalidReference) {
                rootView = referenceView;
                showError(referenceView, invalidCharsMessage(R.string.domestic_payment_activity_text_13));
                return;
            }
            // Purpose codes 253 and 254 allow only the model 11, 97 or none, so code 254 with
            // model 00 fails here; code 253 then also needs a model, while 254 accepts an empty
            // one.
            if (!"253".equals(purposeCode) && !"254".equals(purposeCode) || model.equalsIgnoreCase("11")
                    || model.equalsIgnoreCase("97") || model.equalsIgnoreCase("")) {
                if ("253".equals(purposeCode) && TextUtils.isEmpty(model)) {
                    rootView = modelView;
                    showError(this.modelView, requiredMessage(R.string.domestic_payment_activity_text_12));
                    return;
                }
                if (!TextUtils.isEmpty(amountText)
                        && Double.parseDouble(amountText.replace(",", ".").replace(" ", "")) != 0.0) {
                    // With the debtor section visible, the payee reference is checked first and
                    // the debtor reference only if the first one passes, so one error is shown at
                    // a time.
                    if (debtorLayout.getVisibility() == 0) {
                        if (!validateReference(referenceView, model)
                                || !validateReference(debtorReferenceEdit.getEditText(), debtorModel)) {
                            valid = false;
                        }
                    } else {
                        valid = validateReference(referenceView, model);
                    }
                    if (valid) {
                        // Continue stays disabled until the working-date answer arrives, and
                        // clearing initialLoad makes that answer build and send the order.
                        continueButton.setEnabled(false);
                        initialLoad = false;
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(datePicker.getDate());
                        instance.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                        instance.set(Calendar.HOUR_OF_DAY, 0);
                        instance.set(Calendar.MINUTE, 0);
                        instance.set(Calendar.MILLISECOND, 0);
                        PagedDateRequest request = new PagedDateRequest();
                        // The priority is NORMAL only when the switch is off and enabled, so a
                        // switch disabled for an account starting with 115 or RS35115 is sent as
                        // URGT; the creditor account is sent trimmed.
                        request.setParameters(Integer.valueOf(0), integer, integer, Integer.valueOf(10),
                                selectedAccount.getAccountNumber(),
                                !instantSwitch.isChecked() && instantSwitch.isEnabled() ? "NORMAL" : "URGT", instance,
                                Boolean.FALSE, accountView.getText().toString().trim());
                        request.setShowsDialog(false);
                        request.execute(getSupportFragmentManager());
                    }
                    return;
                }
                rootView = amountEdit;
                showError(amountEdit, getString(R.string.domestic_payment_activity_text_35));
                return;
            }
            rootView = modelView;
            showError(this.modelView, getString(R.string.domestic_payment_activity_text));
            return;
        }
        // Shown as a long toast (1 is Toast.LENGTH_LONG); the form stays as it is.
        Toast.makeText(this, getString(R.string.domestic_payment_activity_text_33), 1).show();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        // Marks this screen as part of the payments menu section.
        return MenuSection.PAYMENTS;
    }
}
