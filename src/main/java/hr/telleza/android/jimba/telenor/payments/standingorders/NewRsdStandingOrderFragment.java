/*
 * Runs a form that creates a standing order paid from an RSD account. bindViews fills an account
 * pager with the visible accounts that have an RSD available balance, wires listeners, registers
 * field rules and asks a loader for purpose codes. The loader callbacks onResult,
 * onPersonalBeneficiariesLoaded and handleResult feed results back into the form. initForm runs
 * only once purposeCodes is set, so prefilling from the activity's transaction or payment-order
 * extras waits for the code list. Submitting first runs the declarative rules, then
 * onValidationSucceeded applies ordered checks that stop at the first failure before it builds the
 * transfer and the StandingOrder and calls submitStandingOrder.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment;
import java.math.BigDecimal;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.mobsandgeeks.saripaar.Rule;
import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.BeneficiaryListItem;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.PurposeCodeAdapter;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.payments.templates.TemplatesActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.transactions.wrappers.DraftTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.Validator;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Form for a new standing order from an account with an RSD balance. It can be prefilled from a
 * transaction or payment-order extra, or from a template, beneficiary or transaction picked in
 * TemplatesActivity, and it builds and submits a StandingOrder after validation.
 */
public final class NewRsdStandingOrderFragment extends StandingOrderBaseFragment implements View.OnClickListener,
		View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		com.mobsandgeeks.saripaar.Validator.ValidationListener, DateEditPickerListener, DraftResultHandler, PersonalBeneficiariesResultHandler,
		PurposeCodesResultHandler {

	/**
	 * Currency codes shown in the currency spinner, rebuilt by updateCurrencies.
	 */
	private String[] currencies;
	
	private Button cancelButton;
	private Button submitButton;
	/**
	 * Cached beneficiary result; once set, loadBeneficiaries replays it instead of sending a new
	 * request.
	 */
	private ResultHolderTN beneficiariesResult;
	/**
	 * All visible accounts, including those without an RSD balance; updateCurrencies reads only
	 * element 0.
	 */
	private List accounts;
	/**
	 * Dashless numbers of the RSD accounts, in the same order as the pager pages, so indexOf gives
	 * a page index, or -1 when the number is absent.
	 */
	private ArrayList accountNumbers;
	/**
	 * Account on the current pager page; it becomes the debtor account on submit and is passed to
	 * the template picker. It stays null when no account has an RSD balance.
	 */
	private AccountTN selectedAccount;
    private Spinner currencySpinner; // spinner za valutu
    /**
     * Its listener is SpinnerSelectionListener, and onValidationSucceeded treats position 0 as no
     * choice made.
     */
    Spinner periodUnitSpinner;
    private Spinner purposeCodeSpinner;
    private EditText payeeAccount; // targetAccount
    private AutoCompleteTextView payeeName; // targetName
    private LabelEditText payeeAddress; // address
    private LabelEditText payeeCity; // city
    private TextView purposeText; // svrha placanja
    private TextView referenceNumberText; // poziv na broj
    private AutoCompleteTextView referenceModelText;
    /**
     * Last view that failed a declarative rule, kept so clearFieldError knows which error to
     * remove.
     */
    private View errorView;
    private CoolAmountLabelEdit amountEdit; // targetAmount
    /**
     * Null until the loader answers; after onResult, element 0 is a placeholder built from a
     * string resource, which the spinnerSelection rule at position 0 rejects.
     */
    private ArrayList purposeCodes;

    private FilterableAdapter beneficiaryAdapter;
    private com.mobsandgeeks.saripaar.Validator formValidator;

    private ImageView endDateButton;
    private TextView orderNameText;

    private ImageView executionDateButton;
    private ViewPager accountPager;
	private FragmentTabAdapter accountTabAdapter;
    private LabelEditText debtorName;
    private CompoundButton payerSwitch;
    private LabelEditText debtorAddress;
    private LabelEditText debtorCity;
    private LabelEditText debtorReferenceModel;
    private LabelEditText debtorReferenceNumber;
   
    private LinearLayout payerLayout;
    /**
     * Code of the chosen purpose code, set by selectPurposeCode and onItemSelected; it is sent as
     * the purpose code and tested against 253 and 254 before submit.
     */
    private String targetThreeDigitCode;
    /**
     * Original spinner backgrounds, captured in bindViews before the spinners are filled.
     */
    private Drawable paymentTypeBackground;
	private Drawable currencyBackground;
	private Drawable purposeCodeBackground;
	
	/**
	 * With foreignAmount, the list starts from AccountHelper.ALL_CURRENCIES and gains each balance
	 * currency of account 0 that is not yet present and is not RSD. For example, if ALL_CURRENCIES
	 * held only EUR and account 0 had RSD, EUR and CHF balances, the result would be EUR, CHF.
	 * Without foreignAmount, only RSD is offered. Nothing changes when accounts is null.
	 */
	private void updateCurrencies(final int accountIndex, final boolean foreignAmount) {
		
		if (accounts != null) {
			// the first account always supplies the currency list
			AccountTN accountTN = (AccountTN) accounts.get(0);
			
			if (foreignAmount) {
				final List list = new ArrayList(Arrays.asList(AccountHelper.ALL_CURRENCIES));
				
				if (accountTN.getBalances() != null) {
					// Balances with a null currency or a null code are skipped, so they never add
					// an entry.
					for (BalanceTN o: (ArrayList<BalanceTN>) accountTN.getBalances().getBalances()) {
						if (o.getCurrency() != null && o.getCurrency().getCode() != null) {
							if (list.contains(o.getCurrency().getCode()) == false && "RSD".equals(o.getCurrency().getCode()) == false) {
								list.add(o.getCurrency().getCode());
							}
						}
					}
				}
				
				currencies = (String[]) list.toArray(new String[list.size()]);	
			}
			else {
				currencies = new String[1];
				currencies[0] = "RSD";
				// With only RSD on offer, the spinner is locked so the single value cannot be
				// changed.
				currencySpinner.setEnabled(false);
			}

			setupCurrencySpinner(currencySpinner, currencies, currencyBackground);
		}
	}
	
    /**
     * Used for both the currency spinner and the period-unit spinner, with the same layout for the
     * item and the dropdown; entries keep the order of values.
     */
    private void setupCurrencySpinner(final Spinner spinner, final String[] values, final Drawable background) {
        final List list = new ArrayList();
        final ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.monthly_transactions_fragment_2, list);
        arrayAdapter.setDropDownViewResource(R.layout.monthly_transactions_fragment_2);

        // The values go into the list that backs the adapter before the spinner gets the adapter,
        // so the first layout already shows them.
        for (String s : values) {
            list.add(s);
        }

        spinner.setAdapter(arrayAdapter);
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    protected final void bindViews(final View root) {
        // Bundle.getBoolean gives false when the key is missing, which selects the RSD-only
        // currency mode and keeps the extra section hidden.
        final boolean foreignAmount = getArguments().getBoolean(".FOREIGN_AMOUNT");

        this.accountPager = (ViewPager) root.findViewById(R.id.view_pager_2);
        final CirclePageIndicator indicator = (CirclePageIndicator) root.findViewById(R.id.indicator_2);
        accountTabAdapter = new FragmentTabAdapter(getActivity(), this.getChildFragmentManager());
        accounts = AccountHelper.getVisibleAccounts();

        accountNumbers = new ArrayList();
        Iterator iterator = accounts.iterator();

        // Only accounts that have an RSD available balance become pages, and accountNumbers grows
        // in the same step, which keeps page index and list index equal.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            AccountTN it = (AccountTN) iterator.next();
            Bundle extras = new Bundle();

            if (TelenorUtils.getCurrencyForBalance(it.getBalances().getBalances(), BalanceType.AVAILABLE_BALANCE.toString(), "RSD") != null) {
                // Dashes are removed so later lookups compare dashless forms; for example
                // "160-123-45" is stored as "16012345".
                accountNumbers.add(it.getAccountNumber().replace("-", ""));

                // Each page's AccountDetailsFragment gets its account through these arguments,
                // which onPageSelected reads back to set selectedAccount.
                extras.putParcelable(".ARGUMENT_ACCOUNT", it);
                extras.putInt(".ARGUMENT_WHERE", R.string.account_details_fragment_text_24);
                extras.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);

                accountTabAdapter.addTab(null, AccountDetailsFragment.class, extras);
            }
        }

        this.accountPager.setAdapter(this.accountTabAdapter);
        indicator.setViewPager(this.accountPager);
        indicator.setOnPageChangeListener(this);
        // The first page's account, when there is one, is the starting selection.
        if (this.accountTabAdapter.getCount() > 0) {
            this.selectedAccount = this.accountTabAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        }

        // The request is sent only when codes are not already held. The third parameter is 0 for
        // non-resident individuals and 1 otherwise. The reply arrives in onResult, which then
        // calls initForm.
        if (purposeCodes == null) {
            PurposeCodesLoader loader = new PurposeCodesLoader().setParameters(null, 0, TelenorUtils.isNonResidentIndividual() ? 0 : 1, 1, null, 1, 1, 50, 1, null, null);
            loader.getArguments().putString("resultHanlder", "NewStandingOrderFixedRSD");

            loader.execute(this.getFragmentManager());
        }

        this.payeeName = (AutoCompleteTextView) root.findViewById(R.id.name_view_2);

        // Tapping this view opens the template picker through onClick with request code 1.
        root.findViewById(R.id.domestic_payment_activity_view).setOnClickListener(this);


        this.payeeAccount = root.findViewById(R.id.number_input);
        this.payeeAddress = root.findViewById(R.id.address_view);
        this.payeeCity = root.findViewById(R.id.city_view);
        this.amountEdit = root.findViewById(R.id.amount_edit_2);

        this.currencySpinner = root.findViewById(R.id.currency_spinner_2);
        this.currencyBackground = this.currencySpinner.getBackground();

        this.purposeCodeSpinner = root.findViewById(R.id.purpose_spinner);
        this.purposeCodeBackground = this.purposeCodeSpinner.getBackground();

        this.purposeText = root.findViewById(R.id.purpose_text);
        this.referenceModelText = root.findViewById(R.id.model_view);
        this.referenceNumberText = root.findViewById(R.id.reference_view);

        this.executionDateButton = root.findViewById(R.id.domestic_payment_activity_view_2);
        this.startDatePicker = root.findViewById(R.id.date_picker);

        this.periodUnitSpinner = root.findViewById(R.id.period_unit_spinner);
        this.paymentTypeBackground = this.periodUnitSpinner.getBackground();

        this.endDateButton = root.findViewById(R.id.end_date_button);
        this.endDatePicker = root.findViewById(R.id.end_date_picker);
        this.orderNameText = root.findViewById(R.id.device_name_view);

        // The extra section is shown only in foreign-amount mode; otherwise its layout visibility
        // is left unchanged.
        if (foreignAmount) {
            root.findViewById(R.id.new_standing_order_fragment3_view).setVisibility(View.VISIBLE);
        }

        this.payerSwitch = (Switch) root.findViewById(R.id.debtor_switch);
        this.payerLayout = root.findViewById(R.id.debtor_layout);
        this.debtorName = root.findViewById(R.id.debtor_name_edit);
        this.debtorCity = root.findViewById(R.id.debtor_city_edit);
        this.debtorAddress = root.findViewById(R.id.debtor_address_edit);
        this.debtorReferenceModel = root.findViewById(R.id.debtor_model_edit);
        this.debtorReferenceNumber = root.findViewById(R.id.debtor_reference_edit);
        this.cancelButton = root.findViewById(R.id.cancel_button_2);
        this.submitButton = root.findViewById(R.id.submit_button_2);

        final ArrayList adapterItems = new ArrayList();

        // This starts empty; populateBeneficiaries later swaps in the filterable beneficiary
        // adapter.
        ArrayAdapter adapter = new ArrayAdapter(this.getActivity(), R.layout.account_number_fragment_2, adapterItems);
        this.payeeName.setAdapter(adapter);
        this.payeeName.setOnItemClickListener(this);

        this.referenceModelText.setAdapter(new ArrayAdapter(getActivity(), R.layout.account_number_fragment_2, DomesticPaymentActivity.MODEL_CODES));
        this.referenceModelText.setOnClickListener(this);

        // The start date defaults to the device's day plus one; Calendar.add carries over month
        // ends, so day 31 of a 31-day month becomes day 1 of the next month.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DatePickerFragment.deviceDay(new Date()));
        cal.add(Calendar.DAY_OF_MONTH, 1);

        this.startDatePicker.setDate(cal.getTime());
        // The end picker may not go below getMinEndDate, and updateEndDate keeps that bound in
        // step when the start date changes.
        this.endDatePicker.setMinDate(this.getMinEndDate());
        this.setupCurrencySpinner(periodUnitSpinner, getResources().getStringArray(2130903046), paymentTypeBackground);
        this.updateCurrencies(0, foreignAmount);

        this.periodUnitSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        this.payeeAccount.setOnFocusChangeListener(this);
        this.startDatePicker.pickListener = this;
        this.endDatePicker.setOnClickListener(this);

        this.executionDateButton.setOnClickListener(this);
        this.endDateButton.setOnClickListener(this);
        // The debtor section starts hidden and opens only through the switch, whose listener is
        // attached just below.
        this.setDebtorVisible(false);

        this.payerSwitch.setOnCheckedChangeListener(this);
        this.cancelButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.purposeCodeSpinner.setOnItemSelectedListener(this);

        // Saripaar stops at the first failing rule and reports it to onValidationFailed; when
        // every rule passes, it calls onValidationSucceeded. The account needs at least 6
        // characters, the amount must pass minValue with 0.00, and the purpose spinner must not
        // stay at position 0. The debtor fields get rules whatever the switch state.
        this.formValidator = new com.mobsandgeeks.saripaar.Validator(this);
        this.formValidator.setValidationListener(this);
        this.formValidator.put(this.payeeName, FieldRules.required(formatFieldMessage(R.string.beneficiary_name), true));
        this.formValidator.put(this.payeeAccount, FieldRules.minLength(formatFieldMessage(R.string.account_number), 6, true));
        this.formValidator.put(this.payeeAddress, FieldRules.required(formatFieldMessage(R.string.new_standing_order_fragment3_text), true));
        this.formValidator.put(this.payeeCity, FieldRules.required(formatFieldMessage(R.string.domestic_payment_activity_text_4), true));
        this.formValidator.put(this.amountEdit, FieldRules.minValue(getString(R.string.amount_geater_than_zero), 0.00D));
        this.formValidator.put(this.purposeCodeSpinner, FieldRules.spinnerSelection(formatFieldMessage(R.string.domestic_payment_activity_text_9), 0));
        this.formValidator.put(this.purposeText, FieldRules.required(formatFieldMessage(R.string.domestic_payment_activity_text_5), true));
        this.formValidator.put(this.orderNameText, FieldRules.required(formatFieldMessage(R.string.new_standing_order_fragment3_text_3), true));
        this.formValidator.put(this.debtorName, FieldRules.required(formatFieldMessage(R.string.domestic_payment_activity_text_41), true));
        this.formValidator.put(this.debtorAddress, FieldRules.required(formatFieldMessage(R.string.domestic_payment_activity_text_40), true));
        this.formValidator.put(this.debtorCity, FieldRules.required(formatFieldMessage(R.string.new_standing_order_fragment3_text_4), true));

        // Debtor fields are prefilled from the session user's name and address. Address and city
        // are filled only when a postal address exists.
        Postal_AddressTN postalAddress = TelenorUtils.getUserAddress();

        this.debtorName.setText(TelenorUtils.getUserName());
        if (postalAddress != null) {
            this.debtorAddress.setText(FormatHelper.formatAddress(postalAddress));
            this.debtorCity.setText(postalAddress.getLocalityName());
        }

        // When codes are already held, the form is filled now; otherwise onResult does it once the
        // loader answers.
        if (purposeCodes != null) {
            initForm();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.new_standing_order_fragment3;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Only debtor_switch is registered here; its state shows or hides the debtor section.
        switch (buttonView.getId()) {
            case R.id.debtor_switch:
                this.setDebtorVisible(isChecked);
                break;
        }
    }

    private void setDebtorVisible(final boolean visible) {
        this.payerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter is set first so selectPurposeCode can find a position. The payment-order extra
     * is applied after the transaction extra, so it overwrites any field both of them set.
     * Beneficiaries are loaded last.
     */
    private void initForm() {
        PurposeCodeAdapter adapter = new PurposeCodeAdapter(this.getActivity(), R.layout.monthly_transactions_fragment_2, this.purposeCodes);
        this.purposeCodeSpinner.setAdapter(adapter);

        if (this.getActivity().getIntent().hasExtra("EXTRA_TRANSACTION")) {
            this.fillFromTransaction((ITransactionWrapper) this.getActivity().getIntent().getParcelableExtra("EXTRA_TRANSACTION"));
        }

        this.fillFromPaymentOrder();
        this.loadBeneficiaries();
    }

    /**
     * Clears the form, then fills the payee, amount, reference, purpose and debtor fields from the
     * wrapper. A counterparty IBAN not found in accountNumbers gives index -1, which ViewPager
     * clamps to the first page.
     */
    private void fillFromTransaction(final ITransactionWrapper transactionWrapper) {
        if (transactionWrapper != null) {
            clearForm();

            String iban = transactionWrapper.getIban();
            int indexOf = this.accountNumbers.indexOf(transactionWrapper.getCounterpartyIban().replace("-", ""));
            this.accountPager.setCurrentItem(indexOf, false);

            this.payeeName.setText(transactionWrapper.getCreditor() != null ? transactionWrapper.getCreditor().getName() : null);

            // The RS35 prefix is stripped so the account field shows the form that is typed in by
            // hand; replace removes every occurrence of the prefix.
            if (transactionWrapper.getIban().startsWith("RS35")) {
                iban = transactionWrapper.getIban().replace("RS35", "");
            }

            this.payeeAccount.setText(iban);

            PostalAddressTN address = transactionWrapper.getCreditor() != null ?
                    transactionWrapper.getCreditor().getAddress() : null;

            // The town goes into the city field separately, and both fields are left empty when
            // the creditor has no address.
            this.payeeAddress.setText(FormatHelper.formatAddress(address, false));
            this.payeeCity.setText(address != null ? address.getTown() : "");
            // formatAmount gets null when the wrapper has no billing currency.
            this.amountEdit.setText(FormatHelper.formatAmount(transactionWrapper.getBillingCurrency() != null ?
                    transactionWrapper.getBillingCurrency().getAmount() : null, false));

            this.purposeText.setText(transactionWrapper.getPurpose());
            this.referenceModelText.setText(transactionWrapper.getMerchantId());
            this.referenceNumberText.setText(transactionWrapper.getPlace());

            String debtorNameValue = transactionWrapper.getDebtor() != null ? transactionWrapper.getDebtor().getName() : "";
            String debtorAddressValue = FormatHelper.formatAddress(transactionWrapper.getDebtor() != null ? transactionWrapper.getDebtor().getAddress() : null, false);
            String debtorCityValue = (transactionWrapper.getDebtor() != null && transactionWrapper.getDebtor().getAddress() != null) ?
                    transactionWrapper.getDebtor().getAddress().getTown() : "";
            String debtorReferenceModelValue = transactionWrapper.getCardholderName();
            String debtorReferenceNumberValue = transactionWrapper.getCounterpartyAddress();
            // Besides moving the spinner, this sets targetThreeDigitCode when the code is in the
            // list.
            this.selectPurposeCode(transactionWrapper.getReferenceText());

            // The five debtor fields are written together, with empty strings when the wrapper has
            // no debtor.
            if ((this.debtorName.getEditText().toString().equals(debtorNameValue) &&
                    this.debtorAddress.getEditText().toString().equals(debtorAddressValue) &&
                    this.debtorCity.getEditText().toString().equals(debtorCityValue) &&
                    this.debtorReferenceModel.getEditText().toString().equals(debtorReferenceModelValue) &&
                    this.debtorReferenceNumber.getEditText().toString().equals(debtorReferenceNumberValue)) == false) {

                this.debtorName.setText(debtorNameValue);
                this.debtorAddress.setText(debtorAddressValue);
                this.debtorCity.setText(debtorCityValue);
                this.debtorReferenceModel.setText(debtorReferenceModelValue);
                this.debtorReferenceNumber.setText(debtorReferenceNumberValue);
            }
        }
    }

    /**
     * Focuses the field and sets its error with an icon, so the message is shown by the field
     * itself.
     */
    private void showFieldError(final TextView target, final String errorText) {
        target.requestFocus();
        target.setError(errorText, TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
    }

    /**
     * Called by Saripaar for the first failing rule. The view is saved for clearFieldError and the
     * error goes to the widget's own error slot. A spinner has no such slot, so a Toast is shown
     * instead.
     */
    @Override
    public final void onValidationFailed(final View elementRef, final Rule erros) {
        this.errorView = elementRef;

        String s = erros.getFailureMessage();

        if (elementRef instanceof EditText) {
            ((EditText)elementRef).requestFocus();
            ((EditText)elementRef).setError(s, TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
        } else if (elementRef instanceof LabelEditText) {
            ((LabelEditText)elementRef).requestFocus();
            ((LabelEditText)elementRef).showError(s);
        } else if (elementRef instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit)elementRef).requestFocus();
            ((CoolAmountLabelEdit)elementRef).showError(s);
        } else if (elementRef instanceof Spinner) {
            ((Spinner)elementRef).requestFocus();
            Toast.makeText(this.getActivity(), s, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the error that onValidationFailed left on errorView; with a null errorView no
     * instanceof test matches and nothing happens.
     */
    public final void clearFieldError() {
        if (this.errorView instanceof EditText) {
            ((EditText) this.errorView).setError(null);
        } else if (this.errorView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit) this.errorView).showError(null);
        } else if (this.errorView instanceof LabelEditText) {
            ((LabelEditText) this.errorView).showError(null);
        } else if (this.errorView instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) this.errorView).setError(null);
        } else if (this.errorView instanceof TextView) {
            ((TextView) this.errorView).setError(null);
        } else if (this.errorView instanceof CoolAmountEdit) {
            ((TextView) this.errorView).setError(null);
        }
    }

    /**
     * The first call sends a request keyed by this fragment's tag, and the reply arrives in
     * onPersonalBeneficiariesLoaded. Later calls replay the cached result at once.
     */
    private void loadBeneficiaries() {
        if (this.beneficiariesResult == null) {
            PersonalBeneficiariesRequest personalBeneficiariesRequest = new PersonalBeneficiariesRequest();
            personalBeneficiariesRequest.setParameters("", "", 50, 1, "", "");
            personalBeneficiariesRequest.setResultHandlerKey(this.getTag());
            personalBeneficiariesRequest.execute(this.getFragmentManager());
        } else {
            this.onPersonalBeneficiariesLoaded(this.beneficiariesResult);
        }
    }

    /**
     * Requires beneficiariesResult to be set. It builds one BeneficiaryListItem per beneficiary
     * inside a FilterableAdapter, swaps it into payeeName, and filters by the text already typed
     * so the suggestions match it at once.
     */
    private void populateBeneficiaries() {
        ItemAdapter adapter = new ItemAdapter(getActivity());
        this.beneficiaryAdapter = new FilterableAdapter(adapter);

        for (BeneficiaryTN it : TelenorUtils.<BeneficiaryTN>toArrayList(this.beneficiariesResult.getItems())) {
            this.beneficiaryAdapter.addItem(new BeneficiaryListItem(it));
        }

        this.payeeName.setAdapter(this.beneficiaryAdapter);
        this.beneficiaryAdapter.getFilter().filter(this.payeeName.getText().toString());
    }

    /**
     * Only payeeName registers this listener, and after populateBeneficiaries its entries are
     * BeneficiaryListItem objects. The account number comes from the item, not from the
     * beneficiary.
     */
    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        BeneficiaryListItem item = (BeneficiaryListItem) parent.getItemAtPosition(position);
        BeneficiaryTN beneficiary = item.getBeneficiary();

        if (beneficiary != null) {
            this.payeeName.setText(beneficiary.getName());
            this.payeeAddress.setText(beneficiary.getAddress());
            this.payeeCity.setText(beneficiary.getCity());
            this.payeeAccount.setText(item.getAccountNumber());
        }
    }

    /**
     * Submit only starts validation, and the outcome arrives in onValidationFailed or
     * onValidationSucceeded. The picker is opened with request code 1, which onActivityResult
     * handles. The end-date picker refreshes its bounds before its dialog opens.
     */
    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.cancel_button_2:
                this.getActivity().finish();
                break;

            case R.id.submit_button_2:
                this.formValidator.validate();
                break;

            case R.id.domestic_payment_activity_view:
                startActivityForResult(new Intent(this.getActivity(), TemplatesActivity.class).putExtra("rs.brarilor.EXTRA_PAYMENT_TYPE", CreditType.CREDIT.toString()).putExtra("rs.brarilor.ACCOUNT", this.selectedAccount), 1);
                break;

            case R.id.domestic_payment_activity_view_2:
                this.startDatePicker.performClick();
                break;

            case R.id.end_date_button:
                this.endDatePicker.performClick();
                break;

            case R.id.end_date_picker:
                this.updateEndDate();
                this.endDatePicker.showDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Resets every input so a prefill does not mix with older values. Position 0 of the purpose
     * spinner is the placeholder, and unchecking the switch hides the debtor section through
     * onCheckedChanged.
     */
    private void clearForm() {
        this.payeeName.setText("");
        this.payeeAccount.setText("");
        this.payeeAddress.setText("");
        this.payeeCity.setText("");
        this.amountEdit.setText("");
        this.purposeCodeSpinner.setSelection(0);
        this.referenceModelText.setText("");
        this.referenceNumberText.setText("");
        this.purposeText.setText("");
        this.periodUnitSpinner.setSelection(0);
        this.payerSwitch.setChecked(false);
        this.debtorName.setText("");
        this.debtorAddress.setText("");
        this.debtorCity.setText("");
        this.debtorReferenceModel.setText("");
        this.debtorReferenceNumber.setText("");
    }

    /**
     * Runs only when the payment-order extra is present. The switch follows getShowDebtor, and the
     * debtor fields are filled only when it is true.
     */
    private void fillFromPaymentOrder() {
        if (this.getActivity().getIntent().hasExtra("rs.brarilor.EXTRA_PAYMENT_ORDER")) {
            DomesticPaymentOrder domesticPaymentOrder = (DomesticPaymentOrder) this.getActivity().getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
            CreditorTN creditor = domesticPaymentOrder.getCreditor();

            this.payeeName.setText(creditor.getName());
            this.payeeAddress.setText(creditor.getAddress());
            this.payeeCity.setText(creditor.getCity());
            this.payeeAccount.setText(domesticPaymentOrder.getCreditorAccount().startsWith("RS35") ? domesticPaymentOrder.getCreditorAccount().replace("RS35", "") : domesticPaymentOrder.getCreditorAccount());
            this.amountEdit.setText(FormatHelper.formatAmount((Number) domesticPaymentOrder.getAmount()));
            this.referenceModelText.setText(domesticPaymentOrder.getReferenceModel());
            this.referenceNumberText.setText(domesticPaymentOrder.getReferenceNumber());
            this.purposeText.setText(domesticPaymentOrder.getPurpose());

            this.selectPurposeCode(domesticPaymentOrder.getPurposeCode());
            this.payerSwitch.setChecked(domesticPaymentOrder.getShowDebtor());

            if (domesticPaymentOrder.getShowDebtor()) {
                DebtorTN debtor = domesticPaymentOrder.getDebtor();

                this.debtorName.setText(debtor.getName());
                this.debtorAddress.setText(debtor.getAddress());
                this.debtorCity.setText(debtor.getCity());
                this.debtorReferenceModel.setText(domesticPaymentOrder.getDebtorReferenceModel());
                this.debtorReferenceNumber.setText(domesticPaymentOrder.getDebtorReference());
            }
        }
    }

    /**
     * Linear search by code that selects the first match; spinner position i matches list index i
     * because the adapter wraps the same list. For example, with [placeholder, 221, 253] the code
     * 253 selects position 2. A null or unknown code changes neither the spinner nor
     * targetThreeDigitCode.
     */
    private void selectPurposeCode(final String purposeCode) {
        if (purposeCode != null && this.purposeCodes != null) {
            for (int i = 0; i < this.purposeCodes.size(); i++) {
                if (purposeCode.equals(((PurposeCodeTN) this.purposeCodes.get(i)).getCode())) {
                    this.targetThreeDigitCode = purposeCode;
                    this.purposeCodeSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Registered on the purpose spinner only. It shows the code, or "code - description" when a
     * description exists, for example "253 - description". It copies the description into
     * purposeText, replacing what the user typed, and clears any error on the model field.
     */
    @Override
    public final void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
        PurposeCodeTN purposeCode = (PurposeCodeTN) parent.getItemAtPosition(position);
        String  code = purposeCode.getCodeDescription();

        ((TextView) view).setText(code != null ? purposeCode.getCode() + " - " + purposeCode.getCodeDescription() : purposeCode.getCode());

        this.referenceModelText.setError(null);
        this.targetThreeDigitCode = purposeCode.getCode();
        this.purposeText.setText(purposeCode.getCodeDescription());
    }

    /**
     * Only payeeAccount has this listener; when focus leaves it, the typed number is rewritten in
     * the display format.
     */
    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (!hasFocus) {
            this.payeeAccount.setText(FormatHelper.formatAccountNumber(this.getActivity(), this.payeeAccount.getText().toString()));
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    /**
     * A new start date can move the end date's lower bound, so it is recomputed here.
     */
    @Override
    public final void onPick(final DateEditPicker view) {
        this.updateEndDate();
    }

    @Override
    public final void onNothingSelected(final AdapterView parent) {
    }

    /**
     * Keeps selectedAccount in step with the page the user swiped to.
     */
    @Override
    public final void onPageSelected(final int position) {
        this.selectedAccount = this.accountTabAdapter.getItem(position).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    }

    @Override
    public final int getStepCount() {
        return -1;
    }

    /**
     * Result code -1 is Activity.RESULT_OK. For request 1, the picked extra may be a template, a
     * beneficiary or an ITransactionWrapper. Any other request code that returns OK finishes the
     * activity with OK. When the result is not OK, request 101 with result 1 also finishes with
     * OK.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    case 1:
                        Parcelable pickedResult = data.getParcelableExtra("pickedTemplate");
                        ((View) this.payeeName.getParent()).requestFocus();

                        if (pickedResult != null && pickedResult instanceof PaymentTemplateTN) {
                            PaymentTemplateTN paymentTemplate = (PaymentTemplateTN) pickedResult;

                            if (paymentTemplate != null) {
                                this.clearForm();

                                // Stays 0 when the template has no debtor account, and becomes -1
                                // for an unknown one, which ViewPager clamps to the first page.
                                int indexOf = 0;

                                if (paymentTemplate.getDebtorAccountNumber() != null) {
                                    indexOf = this.accountNumbers.indexOf(paymentTemplate.getDebtorAccountNumber().replace("-", ""));
                                }

                                this.accountPager.setCurrentItem(indexOf, false);

                                this.payeeName.setText(paymentTemplate.getCreditor() != null ? paymentTemplate.getCreditor().getName() : null);

                                if (paymentTemplate.getCreditorAccountNumber().startsWith("RS35")) {
                                    this.payeeAccount.setText(paymentTemplate.getCreditorAccountNumber().replace("RS35", ""));
                                } else {
                                    this.payeeAccount.setText(paymentTemplate.getCreditorAccountNumber());
                                }

                                this.payeeAddress.setText(paymentTemplate.getCreditor() != null ? paymentTemplate.getCreditor().getAddress() : null);
                                this.payeeCity.setText(paymentTemplate.getCreditor() != null ? paymentTemplate.getCreditor().getCity() : null);
                                // formatAmount gets null when the template has no currency.
                                this.amountEdit.setText(FormatHelper.formatAmount(paymentTemplate.getCurrency() != null ? paymentTemplate.getCurrency().getAmount() : (Double) null, false));


                                this.purposeText.setText(paymentTemplate.getPaymentDescription());
                                this.referenceModelText.setText(paymentTemplate.getCreditorReferenceModel());
                                this.referenceNumberText.setText(paymentTemplate.getCreditorReference());
                                
                                this.selectPurposeCode(paymentTemplate.getPurposeCode());
                                
                                DebtorTN debtorTN = paymentTemplate.getDebtor();
                                
                                // The debtor is applied only when name, address and city do not
                                // end with "null"; for example, an address of "Main 5 null" leaves
                                // the switch off, as clearForm set it.
                                if (debtorTN != null && !debtorTN.getName().endsWith("null") && !debtorTN.getAddress().endsWith("null") && !debtorTN.getCity().endsWith("null")) {
                                	this.payerSwitch.setChecked(true);
                                	
                                    this.debtorName.setText(debtorTN.getName());
                                    this.debtorAddress.setText(debtorTN.getAddress());
                                    this.debtorCity.setText(debtorTN.getCity());
                                    this.debtorReferenceModel.setText(paymentTemplate.getDebtorReferenceModel());
                                    this.debtorReferenceNumber.setText(paymentTemplate.getDebtorReference());
                                }
                            }
                        } else if (pickedResult != null && pickedResult instanceof BeneficiaryTN) {
                            BeneficiaryTN beneficiary = (BeneficiaryTN) pickedResult;

                            if (beneficiary != null) {
                                this.payeeName.setText(beneficiary.getName());
                                this.payeeName.append("");
                                // Takes the first account of the beneficiary, or an empty string
                                // when it has none.
                                this.payeeAccount.setText(beneficiary.getAccounts().size() > 0 ?
                                        ((PaymentAccountTN) beneficiary.getAccounts().get(0)).getAccountNumber() : "");
                                this.payeeAddress.setText(beneficiary.getAddress());
                                this.payeeCity.setText(beneficiary.getCity());
                            }
                        } else if (pickedResult != null && pickedResult instanceof ITransactionWrapper) {
                            // A Handler made without arguments posts to this thread's looper, so
                            // the transaction fill runs after onActivityResult returns.
                            new Handler().post(new ExecuteTransactionTask(this, pickedResult));
                        }

                        break;

                    default:
                        this.getActivity().setResult(Activity.RESULT_OK);
                        this.getActivity().finish();
                        break;
                }

                break;

            default:
                if ((requestCode == 101) && (resultCode == 1)) {
                    this.getActivity().setResult(Activity.RESULT_OK);
                    this.getActivity().finish();
                }

                break;
        }
    }

    /**
     * Caches the result so later loadBeneficiaries calls skip the request.
     */
    @Override
    public final void onPersonalBeneficiariesLoaded(final ResultHolderTN result) {
        this.beneficiariesResult = result;
        this.populateBeneficiaries();
    }

    @Override
    public final void handleResult(final PaymentOrderDraftCreditTransferTN result) {
        // Wraps the draft so fillFromTransaction can read it like any other transaction.
        this.fillFromTransaction(new DraftTransactionWrapper(result));
    }

    /**
     * A null result gives an empty list, but the placeholder is still inserted at index 0, so the
     * spinner always has an entry. Each result runs initForm again, which re-applies the extras.
     */
    @Override
    public final void onResult(final ReducedResultHolderTN result) {
        this.purposeCodes = result != null ? TelenorUtils.toArrayList(result.getItems()) : new ArrayList();
        this.purposeCodes.add(0, new PurposeCodeTN(this.getString(R.string.domestic_payment_activity_text_10), null, null, null));
        this.initForm();
    }

    // the message always names the same field, whatever id is passed
    private String formatRequiredMessage(final int messageId) {
        return getString(R.string.domestic_payment_activity_text_31,
                new Object[] {getString(R.string.domestic_payment_activity_text_13).replace(":", "")}
        );
    }

    /**
     * Puts the field name, with colons removed, into a message template; for example "Amount:"
     * goes in as "Amount".
     */
    private String formatFieldMessage(final int fieldNameId) {
        return getString(R.string.domestic_payment_activity_text_32,
                new Object[] {getString(fieldNameId).replace(":", "")}
        );
    }

    /**
     * Runs only after every declarative rule has passed. The checks below run in order, show one
     * error and return at the first failure, so the order sets which message the user sees.
     */
    @Override
    public final void onValidationSucceeded() {
        // Creditor reference model as typed; "11" and "97" choose the number checks below.
        String referenceTo = this.referenceModelText.getText().toString();
        // True when the creditor reference number is blank.
        boolean executionDescriptionInvalid = Validator.isBlank(this.referenceNumberText.getText().toString());
        // Counts only while the debtor section is visible, and is true when the debtor reference
        // number is blank.
        boolean referenceNumerInvalid = this.payerLayout.getVisibility() == View.VISIBLE && Validator.isBlank(this.debtorReferenceNumber.getTextString());

        // Position 0 of the period-unit spinner counts as no unit chosen.
        if (this.periodUnitSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this.getActivity(), this.getString(R.string.new_standing_order_fragment3_text_5), Toast.LENGTH_LONG).show();
            return;
        }
        
        // Both numbers are normalized before comparing, so a payee account equal to the debtor
        // account is refused even when it is written in another format.
        if(AccountHelper.normalizeAccountNumber(this.payeeAccount.getText().toString()).equals(AccountHelper.normalizeAccountNumber(this.selectedAccount.getAccountNumber())))
        {
        	MessageDialog.show(this.getChildFragmentManager(), getString(R.string.permission_title), getString(R.string.new_standing_order_fragment3_text_2));
            return;
        }

        // The check gets 97 as its first argument; on failure the error goes on the account field
        // itself.
        if (!Validator.isValidAccountNumber(97, this.payeeAccount.getText().toString())) {
            this.payeeAccount.setError(this.getString(R.string.account_number_not_valid_modulo));
            return;
        }
        
        if (executionDescriptionInvalid) {
            this.showFieldError(this.referenceNumberText, formatRequiredMessage(R.string.domestic_payment_activity_text_13));
            return;
        }
        
        if (referenceNumerInvalid) {
            LabelEditText targetElement = this.debtorReferenceNumber;
            String caption = formatRequiredMessage(R.string.domestic_payment_activity_text_13);

            targetElement.requestFocus();
            targetElement.showError(caption);

            return;
        }
    
        if (	(this.referenceNumberText.length() == 0) && 
				(("11".equals(referenceTo)) || ("97".equals(referenceTo)))
			) {
			this.showFieldError(this.referenceNumberText, this.getString(R.string.domestic_payment_activity_text_3));
			return;
		}

		// the model condition holds for every value, so only the length decides
		if (this.payerLayout.getVisibility() == View.VISIBLE && 
							(("11".equals(this.debtorReferenceModel.getTextString())) ||
							("97".equals(this.debtorReferenceModel.getTextString())) ||
							("11".equals(this.debtorReferenceModel.getTextString())) == false ||
							("97".equals(this.debtorReferenceModel.getTextString())) == false
						)) {

			// The length is counted after trim and removeDashesAndSpaces, the same form the order
			// later sends.
			if (TelenorUtils.removeDashesAndSpaces(this.debtorReferenceNumber.getTextString().trim()).length() > 30) {
				LabelEditText field = this.debtorReferenceNumber;
				String error = this.getString(R.string.domestic_payment_activity_text_14);

				field.showError(error);
				return;
			}
		} 

		// Only the 30-character limit on the creditor reference decides here; "97 1234-5678"
		// counts as 10 characters once trimmed and stripped of dashes and spaces.
		if("11".equals(referenceTo) || "97".equals(referenceTo) || ("11".equals(referenceTo) || "97".equals(referenceTo)) == false)
		{
			if (TelenorUtils.removeDashesAndSpaces(this.referenceNumberText.getText().toString().trim()).length() > 30) 
			{
				this.showFieldError(this.referenceNumberText, this.getString(R.string.domestic_payment_activity_text_14));
				return;
			}
		}

		// Model 11 needs a reference number that passes the national-ID check; model 97 has its
		// own check below.
		if ("11".equals(referenceTo) && Validator.isValidNationalId(this.referenceNumberText.getText().toString()) == false) 
		{
			this.showFieldError(this.referenceNumberText, this.getString(R.string.domestic_payment_activity_text_2));
			return;
		}

		if ("97".equals(referenceTo) && Validator.isValidModel97(this.referenceNumberText.getText().toString()) == false) 
		{
			this.showFieldError(this.referenceNumberText, this.getString(R.string.domestic_payment_activity_text_2));
			return;
		}

		// Purpose codes 253 and 254 accept only model 11 or 97; any other model, or an empty one,
		// puts the error on the model field.
		if (("253".equals(this.targetThreeDigitCode) || 
							 "254".equals(this.targetThreeDigitCode)
			)
			&& referenceTo.equalsIgnoreCase("11") == false
			&& referenceTo.equalsIgnoreCase("97") == false) 
		{
			this.showFieldError(this.referenceModelText, this.getString(R.string.domestic_payment_activity_text));
			return;
		}

		if ("253".equals(this.targetThreeDigitCode) && TextUtils.isEmpty(referenceTo)) 
		{
			this.showFieldError(this.referenceModelText, this.formatFieldMessage(R.string.domestic_payment_activity_text_12));
			return;
		}
    
        // These debtor checks read the fields whatever the switch state.
        if ("97".equals(this.debtorReferenceModel.getTextString()) && Validator.isValidModel97(this.debtorReferenceNumber.getTextString()) == false) 
        {
        	this.debtorReferenceNumber.showError(formatRequiredMessage(R.string.domestic_payment_activity_text_13));
			return;
		}
        
        if ("11".equals(this.debtorReferenceModel.getTextString()) && Validator.isValidNationalId(this.debtorReferenceNumber.getTextString()) == false) 
        {
        	this.debtorReferenceNumber.showError(formatRequiredMessage(R.string.domestic_payment_activity_text_13));
			return;
		}

        // String.valueOf gives "null" when the spinner has no selection.
        String currencyCode = String.valueOf(this.currencySpinner.getSelectedItem());
        CustomerOrderCreditTransferTN customerOrderCreditTransferTN = new CustomerOrderCreditTransferTN();

        // Both accounts are marked RSD and the creditor account is sent without dashes. Both
        // references are trimmed and stripped of dashes and spaces. The posted, executed and value
        // dates are all set to now.
        customerOrderCreditTransferTN.setTransferId((String) null);
        customerOrderCreditTransferTN.setCreditor(new CreditorTN(
                this.payeeName.getText().toString(),
                this.payeeAddress.getTextString(),
                this.payeeCity.getTextString(),
                null)
        );
        customerOrderCreditTransferTN.setDebtor(new DebtorTN(
                this.debtorName.getTextString(),
                this.debtorAddress.getTextString(),
                this.debtorCity.getTextString(),
                null)
        );
        customerOrderCreditTransferTN.setCreditorAccountNumber(this.payeeAccount.getText().toString().replace("-", ""));
        customerOrderCreditTransferTN.setCreditorAccountCurrency("RSD");
        customerOrderCreditTransferTN.setDebtorAccountNumber(this.selectedAccount.getAccountNumber());
        customerOrderCreditTransferTN.setDebtorAccountCurrency("RSD");
        customerOrderCreditTransferTN.setPaymentDescription(this.purposeText.getText().toString());
        customerOrderCreditTransferTN.setPurposeCode(this.targetThreeDigitCode);
        customerOrderCreditTransferTN.setDebtorReference(TelenorUtils.removeDashesAndSpaces(this.debtorReferenceNumber.getTextString().trim()));
        customerOrderCreditTransferTN.setCreditorReference(TelenorUtils.removeDashesAndSpaces( this.referenceNumberText.getText().toString().trim()));
        // getAmountAsDecimal falls back to zero when the text cannot be read; the value is then
        // turned into a double.
        customerOrderCreditTransferTN.setAmount(new CurrencyTN(
                currencyCode,
                Double.valueOf(this.amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue()))
        );
        customerOrderCreditTransferTN.setPostedDate(Calendar.getInstance());
        customerOrderCreditTransferTN.setDebtorReferenceModel(this.debtorReferenceModel.getTextString());
        customerOrderCreditTransferTN.setCreditorReferenceModel(this.referenceModelText.getText().toString());
        customerOrderCreditTransferTN.setExecutedDate(Calendar.getInstance());
        customerOrderCreditTransferTN.setValueDate(Calendar.getInstance());
        customerOrderCreditTransferTN.setUrgent(Boolean.FALSE);

        // Quantity, interval, day of month and month are fixed values. Notes and duration take
        // periodUnit and periodCount. Both dates are parsed from the pickers' text, and
        // submitStandingOrder sends the result.
        this.standingOrder = new StandingOrder();
        this.standingOrder.setDescription(this.orderNameText.getText().toString());
        this.standingOrder.setReference(UserSession.requireSession().getProfile().getId());
        this.standingOrder.setTransfer(customerOrderCreditTransferTN);
        this.standingOrder.setQuantity(2);
        this.standingOrder.setInterval(2);
        this.standingOrder.setDayOfMonth(1);
        this.standingOrder.setMonth(0);
        this.standingOrder.setNotes(this.periodUnit);
        this.standingOrder.setDuration(Integer.valueOf(this.periodCount));
        this.standingOrder.setEndDate(FormatHelper.parseBelgradeCalendar(this.endDatePicker.getText().toString()));
        this.standingOrder.setStartDate(FormatHelper.parseBelgradeCalendar(this.startDatePicker.getText().toString()));
        this.submitStandingOrder();
	}
}
