/*
 * Collects a standing order between two of the user's own accounts, chosen on two pagers, plus
 * currency, frequency, dates and description. bindViews builds both pagers from one ordered
 * account list, takes page 0 of each as the current pair, fills the spinners, and may preselect
 * values from an order passed in the launching intent. The page listeners replace fromAccount or
 * toAccount and call loadBalances, which rebuilds the currency spinner from both accounts. Save
 * runs the field validator; on success onValidationSucceeded checks period, account pair and
 * deposit currencies, builds a StandingOrder and starts the save activity. A RESULT_OK coming back
 * from it closes this activity with RESULT_OK too.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.telleza.android.jimba.telenor.payments.transactions.DatePickerFragment;
import java.math.BigDecimal;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.fragment.TabPagerAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.loans.LoanAccountsFragment;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.internal.InternalTransferOrder;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class NewForeignCurrencyStandingOrderFragment extends StandingOrderBaseFragment implements
        View.OnClickListener, AdapterView.OnItemSelectedListener, Validator.ValidationListener,
        DateEditPickerListener {

	private ArrayList accountIds;

	private ViewPager fromAccountPager;
    private ViewPager toAccountPager;
    /**
     * Package-visible so FromAccountPageListener and ToAccountPageListener can read the account of
     * a newly selected page.
     */
    TabPagerAdapter fromAccountAdapter;
    TabPagerAdapter toAccountAdapter;
    /**
     * The current pair: bindViews sets both from page 0, the page listeners replace them, and
     * loadBalances and onValidationSucceeded read them.
     */
    AccountTN fromAccount;
	AccountTN toAccount;

    private CoolAmountLabelEdit amountEdit;
    private Spinner frequencySpinner;
    private ImageView leftArrow;
    private Spinner currencySpinner;
    private ImageView rightArrow;
    private EditText descriptionEdit;
    private Button cancelButton;
    private Button saveButton;

    private Validator fieldValidator;
    private View errorView;
    
    private Drawable frequencySpinnerBackground;
    private Drawable currencySpinnerBackground;

    /**
     * The very list shown by currencySpinner's adapter, replaced on each loadBalances call, so an
     * index into it is also a spinner position.
     */
    private List currencies;

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves this form open so the user can edit and save again; the
		// request code is not checked.
		if (resultCode == Activity.RESULT_OK) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	private void fillSpinner(Spinner spinner, String[] stringArray) {
		List<String> list = new ArrayList<String>();
		
		ArrayAdapter<String> spinnerArrayAdapter = 
			new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item_hd, list);
		
		spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item_hd);
		
		// Items are added after the adapter is created, which still shows them because
		// ArrayAdapter keeps the list it was given, and setAdapter comes after the loop.
		for (int j = 0; j < stringArray.length; j++ ) {
			list.add(stringArray[j]);
		}
		
		spinner.setAdapter(spinnerArrayAdapter);
	}
	
	final void loadBalances() {
        // Chooses which balance kind supplies the currencies: term loans use remaining debt,
        // deposits the ledger balance, every other kind the available balance.
        BalanceType defaultBalanceType = AccountKind.TERM_LOAN.toString().equals(fromAccount.getKind()) 
        	? BalanceType.REMAINING_DEBT 
        	: AccountKind.DEPOSIT.toString().equals(fromAccount.getKind())
        		? BalanceType.LEDGER_BALANCE
        		: BalanceType.AVAILABLE_BALANCE;
        		
        // Currencies come from AccountHelper for the source account's balances of that chosen
        // kind.
        currencies = AccountHelper.getAvailableCurrencies(fromAccount.getBalances(), defaultBalanceType.toString());
		
        // a two-balance target account offers only the currency of its ledger balance
        if (toAccount.getBalances().getBalances().size() == 2 && ((BalanceTN)toAccount.getBalances().getBalances().get(0)).getKind().equals("ledger-balance")) {
            // Replaces rather than filters: the source account's currencies play no part in this
            // case, even when the target's code is not among them.
            currencies.clear();
            currencies.add(((BalanceTN)toAccount.getBalances().getBalances().get(0)).getCurrency().getCode());
        }
        
		ArrayAdapter<String> balanceAdapter = new ArrayAdapter<String>(getActivity(), 
        		R.layout.simple_spinner_item_small_hd, currencies);
        balanceAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_hd);

        // A new adapter resets the spinner's selection to its first entry, so a currency picked
        // earlier is dropped whenever either account changes.
        currencySpinner.setAdapter(balanceAdapter);
	}

	private void selectCurrency(final String currency) {
        // Case-insensitive, first match wins; the index is valid for the spinner because
        // currencies is the list its adapter shows.
        for (int i = 0; i < currencies.size(); i++) {
        	if (((String)currencies.get(i)).equalsIgnoreCase(currency)) {
        		currencySpinner.setSelection(i);
        		break;
        	}
        }
	}
	
	@Override
	public final void onValidationFailed(final View view, final Rule error) {
		// Remembered so clearError can later remove the message from the same view; views other
		// than the two types below are only recorded.
		this.errorView = view;
		final String message = error.getFailureMessage();
		if (view instanceof EditText) {
			EditText editText = (EditText) view;
			editText.requestFocus();
			editText.setError(message, TelenorUtils.getDefaultAvatarDrawable(getResources()));
        } else if (view instanceof CoolAmountLabelEdit) {
        	((CoolAmountLabelEdit) view).showError(message);
        }
    }

	@Override
	public final void onPick(final DateEditPicker picker) {
		// Same step that a frequency change and a tap on the end date run, so the end date follows
		// a new start date.
		updateEndDate();
	}
    
    /**
     * Branches are tested top to bottom, so a view matching several types takes the first one. If
     * no error was ever shown, errorView is null, no instanceof matches, and nothing happens.
     */
    public final void clearError() {
        View view = this.errorView;
        if (view instanceof EditText) {
            ((EditText) view).setError(null);
        } else if (view instanceof CoolAmountLabelEdit) {
        	((CoolAmountLabelEdit) view).showError(null);
        } else if (view instanceof LabelEditText) {
        	((LabelEditText) view).showError((String) null);
        } else if (view instanceof AutoCompleteTextView) {
        	((AutoCompleteTextView) view).setError(null);
        } else if (view instanceof TextView) {
            ((TextView) view).setError(null);
        } else if (view instanceof CoolAmountEdit) {
            ((TextView) view).setError(null);
        }
    }

    @Override
    protected final void bindViews(final View view) {
    	fromAccountPager = (ViewPager)view.findViewById(R.id.newIntTransFrom);
    	toAccountPager = (ViewPager)view.findViewById(R.id.newIntTransTo);
    	
    	// Both adapters use the child fragment manager, so the account pages are fragments nested
    	// in this one.
    	fromAccountAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
    	toAccountAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
    	
    	CirclePageIndicator fromAccountPageIndicator = (CirclePageIndicator)view.findViewById(R.id.newIntTransFromIndicator);
    	CirclePageIndicator toAccountPageIndicator = (CirclePageIndicator)view.findViewById(R.id.newIntTransToIndicator);
    	
        accountIds = new ArrayList();
        
        // Maps an account number to its position in the profile's arrangement list, used below to
        // fetch each account's arrangement info.
        HashMap accountsMap = UserSession.requireSession().getAccountIndexMap();
        ArrayList profileArrangements = UserSession.requireSession().getProfile().getArrangements();
        
        List current = new ArrayList();
        List others = new ArrayList();
        List deposits = new ArrayList();
        
        // Accounts of the three listed kinds, as AccountHelper returns them, are sorted into three
        // groups.
        for (AccountTN account : (List<AccountTN>)AccountHelper.getActiveAccountsOfKinds(false, new AccountKind[]{
        		AccountKind.CURRENT_ACCOUNT, 
        		AccountKind.SAVINGS_DEMAND_ACCOUNT, 
        		AccountKind.OVERDRAFT_FACILITY})) {
        	        	
        	Integer accountIndex = (Integer)accountsMap.get(account.getAccountNumber());
        	PartyProfileArrangementInfoTN profileArrangementInfo = (PartyProfileArrangementInfoTN) profileArrangements.get(accountIndex);
             	
        	// The group depends on the arrangement info's kind, not on AccountTN.getKind().
        	// Primary current or overdraft accounts come first, non-primary ones of those kinds
        	// next, and all others last. Example: primary current A, savings B and non-primary
        	// overdraft C give pages A, C, B.
        	if (profileArrangementInfo.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString()) 
        		|| profileArrangementInfo.getKind().equalsIgnoreCase(AccountKind.OVERDRAFT_FACILITY.toString())) {
            	if (profileArrangementInfo.isPrimary()) {
                    current.add(account);
            	} else {
                    deposits.add(account);
            	}
        	} else {
                others.add(account);
        	}
        }
        
        current.addAll(deposits);
        current.addAll(others);
        
        // Tab titles are dash-free account numbers, which indexOfTitle relies on when preselecting accounts
        // from an incoming order. accountIds stays parallel to the source pager's pages.
        for (AccountTN account : (List<AccountTN>)current) {
            final Bundle args = new Bundle();
            this.accountIds.add(account.getAccountNumber());
            args.putParcelable(".ARGUMENT_ACCOUNT", account);
            args.putInt(".ARGUMENT_WHERE", R.string.account_details_fragment_text_24);
            args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", true);
            
            fromAccountAdapter.addTab(null, AccountDetailsFragment.class, account.getAccountNumber().replace("-", ""), args);
        }
        
        // The target pager lists the same accounts in the same order. Page 0 on both sides is then
        // the same account, a pair onValidationSucceeded rejects until one pager moves.
        for (AccountTN account : (List<AccountTN>)current) {
            final Bundle args = new Bundle();
        	boolean isTermLoan = AccountKind.TERM_LOAN.toString().equals(account.getKind());
            args.putParcelable(".ARGUMENT_ACCOUNT", account);
            args.putInt(".ARGUMENT_WHERE", R.string.payments_account_to);
            // Term-loan accounts get a LoanAccountsFragment page with its listener switched off
            // instead of an account details page.
            if (isTermLoan) {
                args.putBoolean(".ARGUMENT_SET_LISTENER", false);
            	toAccountAdapter.addTab(null, LoanAccountsFragment.class, account.getAccountNumber().replace("-", ""), args);
            } else {
            	args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", false);
             	toAccountAdapter.addTab(null, AccountDetailsFragment.class, account.getAccountNumber().replace("-", ""), args);
            }
        }
        
        this.fromAccountPager.setAdapter(fromAccountAdapter);
        fromAccountPageIndicator.setViewPager(this.fromAccountPager);
        
        // The listener goes on the indicator, which setViewPager has made the pager's own
        // listener; the indicator passes page changes on to it.
        fromAccountPageIndicator.setOnPageChangeListener(new FromAccountPageListener(this));

        // Page 0 is the initial selection; reading its arguments assumes at least one account was
        // found above.
        fromAccount = (AccountTN) fromAccountAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        
        this.toAccountPager.setAdapter(toAccountAdapter);
        toAccountPageIndicator.setViewPager(this.toAccountPager);
        
        toAccountPageIndicator.setOnPageChangeListener(new ToAccountPageListener(this));
        
        toAccount = (AccountTN) toAccountAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");

        view.findViewById(R.id.newIntTransArrow).setVisibility(View.GONE);
        amountEdit = (CoolAmountLabelEdit) view.findViewById(R.id.newIntTransAmount);
        
        currencySpinner = (Spinner) view.findViewById(R.id.new_standing_order_who_spinner);
        currencySpinnerBackground = currencySpinner.getBackground();
        leftArrow = (ImageView) view.findViewById(R.id.new_standing_order_left_arrow);
        startDatePicker = (DateEditPicker) view.findViewById(R.id.new_standing_order_start_date_time);
        frequencySpinner = (Spinner) view.findViewById(R.id.new_standing_order_what_spinner);
        frequencySpinnerBackground = frequencySpinner.getBackground();
        rightArrow = (ImageView) view.findViewById(R.id.new_standing_order_right_arrow);
        endDatePicker = (DateEditPicker) view.findViewById(R.id.new_standing_order_end_date_time);
        descriptionEdit = (EditText) view.findViewById(R.id.new_standing_order_purpose);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        saveButton = (Button) view.findViewById(R.id.button_save);

        // loadBalances must run after currencySpinner is bound and after both fromAccount and
        // toAccount are set.
        fillSpinner(frequencySpinner, getResources().getStringArray(R.array.array_new_standing_order_what));
        loadBalances();
                
        fieldValidator = new Validator(this);

        fieldValidator.setValidationListener(this);
        // Only amount and description go through the validator; frequency, account pair and
        // currencies are checked later in onValidationSucceeded.
        fieldValidator.put(amountEdit, FieldRules.minValue(getString(R.string.amount), 0d));
        fieldValidator.put(descriptionEdit, FieldRules.required(FormatHelper.
                formatLabel(getActivity(), R.string.rsd_description), true));

        // the start date defaults to tomorrow
        final Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month becomes the
        // first of the next.
        cal.setTime(DatePickerFragment.deviceDay(new Date()));
        cal.add(Calendar.DATE, 1);

        startDatePicker.setDate(cal.getTime());
        endDatePicker.setMinDate(getMinEndDate());
        frequencySpinner.setOnItemSelectedListener(this);
        // The start picker reports through its pickListener field, which calls onPick, while the
        // end picker is handled as a click in onClick.
        startDatePicker.pickListener = this;

        endDatePicker.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        
        // Uses the order extra when present, otherwise "EXTRA_TRANSACTION", cast to
        // InternalTransferOrder either way; with neither extra the result is null and no
        // preselection happens.
        InternalTransferOrder order = (InternalTransferOrder) (getActivity().getIntent().hasExtra("rs.brarilor.EXTRA_ORDER")
                ? getActivity().getIntent().getParcelableExtra("rs.brarilor.EXTRA_ORDER") 
                :(ITransactionWrapper)getActivity().getIntent().getParcelableExtra("EXTRA_TRANSACTION"));
        
        if (order != null) {
        	if (order.getFromAccount() != null) {
        		int fromAccountPosition = fromAccountAdapter.indexOfTitle(order.getFromAccount());
    			// Jumping without animation to a page other than the current one fires the page
    			// listener, which updates fromAccount and rebuilds the currency list before
    			// selectCurrency runs below.
    			fromAccountPager.setCurrentItem(fromAccountPosition, false);
        	}
        	if (order.getToAccount() != null) {
        		int toAccountPosition = toAccountAdapter.indexOfTitle(order.getToAccount());
    			toAccountPager.setCurrentItem(toAccountPosition, false);
        	}
        	// A zero amount leaves the field empty instead of showing a formatted zero.
        	amountEdit.setText(order.getAmount() != 0d ? FormatHelper.formatAmount((Number) Double.valueOf(order.getAmount())) : "");
        	// The currency is preselected from order.getCurrency(). A value that matches no
        	// label leaves the spinner as it is.
        	if (order.getCurrency() != null) {
        		selectCurrency(order.getCurrency());
        	}
        }
    }

    @Override
    public final int getStepCount() {
        return -1;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.new_standing_order_fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.new_standing_order_left_arrow:
                // The arrows open the date pickers by simulating a tap on them.
                startDatePicker.performClick();
            	break;
            case R.id.new_standing_order_right_arrow:
                endDatePicker.performClick();
            	break;
            case R.id.new_standing_order_end_date_time:
            	// updateEndDate runs before the dialog opens, the same step onPick and a frequency
            	// change trigger.
            	updateEndDate();
                endDatePicker.showDialog();
            	break;
            case R.id.button_cancel:
            	// Cancel closes the activity without setting a result.
            	getActivity().finish();
            	break;
            case R.id.button_save:
            	// Save only runs the field validator here. The order itself is built in onValidationSucceeded().
            	fieldValidator.validate();
            	break;
            default:
            	break;
        }
    }

    @Override
    public final void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
        // Only the frequency spinner is handled; currencySpinner gets no item listener here, so
        // its choice is read only at save time.
        if (parent.getId() == R.id.new_standing_order_what_spinner) {
        	setFrequency(frequencySpinner.getSelectedItemPosition());
        	updateEndDate();
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView parent) {
    }
    
	@Override
	public final void onValidationSucceeded() {

		// Position 0 of the frequency array counts as no period chosen.
		if (frequencySpinner.getSelectedItemPosition() == 0) {
			Toast.makeText(getActivity(), getString(R.string.standing_order_invalid_period), Toast.LENGTH_LONG).show();
			return;
		}
		
		// Compares references, not account numbers: both adapters were given the same AccountTN
		// objects in bindViews, so the same account picked on both sides matches here.
		if (fromAccount == toAccount) {
			Toast.makeText(getActivity(), R.string.cannot_transfer_to_same_account, Toast.LENGTH_LONG).show();
			return;
		}

        // The two accounts must share an arrangement alias; when they don't, the message depends
        // on whether the source account's arrangement is primary.
        if (!TelenorUtils.areEqual(
                (Object) AccountHelper.getArrangementAlias(fromAccount.getAccountNumber()),
                (Object) AccountHelper.getArrangementAlias(toAccount.getAccountNumber()))) {
            
            boolean isPrimary = AccountHelper.isArrangementPrimary(
            		AccountHelper.normalizeAccountNumber(fromAccount.getAccountNumber()));
            
            Toast.makeText(getActivity(), isPrimary 
            		? R.string.internal_transfer_invalid_arrangements 
            		: R.string.internal_transfer_account_kind_invalid, Toast.LENGTH_LONG).show();
            return; 
        }
        
        // A deposit-to-deposit transfer also needs matching first-balance currencies, compared
        // without regard to case and skipped when either currency is null.
        if (fromAccount.getKind().equalsIgnoreCase(ProductScope.DEPOSIT.toString()) 
        		&& toAccount.getKind().equalsIgnoreCase(ProductScope.DEPOSIT
    			.toString())) {
        	
            String fromCurrency = AccountHelper.getFirstBalanceCurrency(fromAccount);
            String toCurrency = AccountHelper.getFirstBalanceCurrency(toAccount);
            
            if (fromCurrency != null && toCurrency != null && !fromCurrency.equalsIgnoreCase(toCurrency)) {
                Toast.makeText(getActivity(), R.string.internal_transfer_invalid_currency, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Applied again just before periodUnit and periodCount are copied into the order below.
        setFrequency(frequencySpinner.getSelectedItemPosition());
        
        // The start date is parsed back from the picker's text and then used as start, value,
        // posted and executed date.
        Calendar startDate = FormatHelper.parseBelgradeCalendar(startDatePicker.getText().toString());
        
        // With an empty currency list getSelectedItem returns null, and String.valueOf turns it
        // into the text "null".
        String amountCurrency = String.valueOf(currencySpinner.getSelectedItem());
        
        final CustomerOrderCreditTransferTN orderCreditTransfer = new CustomerOrderCreditTransferTN();
        
        // Creditor, debtor and geolocation are objects with all fields null; account numbers,
        // currency, amount and dates carry the data.
        orderCreditTransfer.setCreditor(new CreditorTN(null, null, null, null));
        orderCreditTransfer.setDebtor(new DebtorTN(null, null, null, null));
        
        // from account
        orderCreditTransfer.setDebtorAccountNumber(AccountHelper.findArrangementByAccountNumber(
                fromAccount.getAccountNumber()).getArrangementNumber());
        orderCreditTransfer.setDebtorAccountCurrency(amountCurrency);

        // to account
        orderCreditTransfer.setCreditorAccountNumber(AccountHelper.findArrangementByAccountNumber(
                toAccount.getAccountNumber()).getArrangementNumber());
        orderCreditTransfer.setCreditorAccountCurrency(amountCurrency);

        orderCreditTransfer.setCreditorReference("");
        orderCreditTransfer.setCreditorReferenceModel("");
        // amount
        orderCreditTransfer.setAmount(new CurrencyTN(amountCurrency, amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue()));

        orderCreditTransfer.setValueDate(startDate);
        orderCreditTransfer.setPurposeCode("");
        orderCreditTransfer.setPaymentDescription("");
        orderCreditTransfer.setPostedDate(startDate);
        orderCreditTransfer.setExecutedDate(startDate);
        orderCreditTransfer.setUrgent(false);
        orderCreditTransfer.setGeolocation(new GeolocationTN(null, null, null));
        
        StandingOrder order = new StandingOrder();
        order.setDescription(descriptionEdit.getText().toString());
        // The session profile's id is stored as the order reference.
        order.setReference(UserSession.requireSession().getProfile().getId());
        order.setTransfer(orderCreditTransfer);
        
        // Quantity 1 with interval, day of month and month all zero; the schedule is carried by
        // notes (periodUnit), duration (periodCount) and the start and end dates.
        order.setQuantity(1);
        order.setInterval(0);
        order.setDayOfMonth(0);
        order.setMonth(0);

        order.setNotes(periodUnit);
        order.setDuration(periodCount);
        // Parsed from the end picker's text in the same way as the start date.
        order.setEndDate(FormatHelper.parseBelgradeCalendar(endDatePicker.getText().toString()));
        order.setStartDate(startDate);
  
        
        Bundle extras = new Bundle();
        extras.putParcelable(".EXTRA_STANDING_ORDER", order);
        
        Intent standingOrderSaveActivity = new Intent(getActivity(), NewStandingOrderSaveActivity.class);
        standingOrderSaveActivity.putExtras(extras);
        
        // The result of this request comes back through onActivityResult(requestCode, resultCode, data) above.
        startActivityForResult(standingOrderSaveActivity, 0);
    }
}
