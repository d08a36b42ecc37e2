/*
 * Form fragment that builds a standing order between two of the user's accounts. bindViews() fills
 * two account pagers from the session accounts, sets up the currency and period spinners, the
 * validator and the default dates, and pre-fills the form from an exchange order extra when one is
 * present. The radio group switches between RSD mode, where the debtor side is RSD and any
 * currency may be chosen, and foreign mode, where the currency comes from the source account's
 * balances and the creditor side is RSD; each switch rebuilds both pagers. Confirm runs the
 * validator, onValidationSucceeded() applies further checks, wraps a CustomerOrderCreditTransferTN
 * in a StandingOrder and starts NewStandingOrderSaveActivity, and an OK result from it finishes
 * the host activity with OK.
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
import android.widget.RadioGroup;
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
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.exchange.model.ExchangeOrder;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.model.StandingOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.ArrayUtils;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.DateEditPickerListener;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Creates new standing order from 2 accounts.
 */
public final class NewCurrencyConversionStandingOrderFragment extends StandingOrderBaseFragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, Validator.ValidationListener,
		DateEditPickerListener {

	/**
	 * Validator for the amount and description fields, set up in bindViews().
	 */
	private Validator validator;

	private ViewPager fromPager;
	/**
	 * Package-visible so FromPageChangeListener can read the selected page's account; replaced by
	 * a new adapter on every setupFromPager() call.
	 */
	TabPagerAdapter fromAdapter;
	private ViewPager toPager;
	/**
	 * Package-visible for ToPageChangeListener; replaced by a new adapter on every setupToPager()
	 * call.
	 */
	TabPagerAdapter toAdapter;
	private CirclePageIndicator fromIndicator;
	private CirclePageIndicator toIndicator;
	private CoolAmountLabelEdit amountEdit;
	private Spinner currencySpinner;
	private ImageView fromArrow;
	private Spinner periodSpinner;
	private ImageView toArrow;
	private EditText descriptionEdit;
	private Button cancelButton;
	private Button confirmButton;

	private RadioGroup typeGroup;
	/**
	 * True for the account radio option, false for the foreign option; decides which currency list
	 * refreshCurrencies() builds and which side of the transfer gets RSD.
	 */
	private boolean rsdMode;
	private Drawable periodSpinnerBackground;
	private Drawable currencySpinnerBackground;

	/**
	 * Last view that failed validation, kept so clearError() knows which view to clear.
	 */
	private View errorView;

	/**
	 * Filled by fillAccountPager() with each eligible account; refreshCurrencies() only checks it
	 * for null.
	 */
	private List accounts;
	/**
	 * Current items of the currency spinner; selectCurrency() searches it and
	 * onValidationSucceeded() checks it for emptiness.
	 */
	private List currencies;
	/**
	 * Package-visible so the page listeners can replace the selected source and destination
	 * accounts.
	 */
	AccountTN fromAccount;
	AccountTN toAccount;

	@Override
	protected final int getLayoutId() {
		return R.layout.telenor_standing_orders_fragment_2;
	}

	@Override
	protected final void bindViews(View v) {
		fromPager = (ViewPager) v.findViewById(R.id.viewpager_from);
		toPager = (ViewPager) v.findViewById(R.id.viewpager_to);

		// Created before the pagers are set up, because fillAccountPager() adds to it.
		accounts = new ArrayList();

		fromIndicator = (CirclePageIndicator) v.findViewById(R.id.from_indicator);
		toIndicator = (CirclePageIndicator) v.findViewById(R.id.to_indicator);
		// Starts in account mode: the source pager skips foreign-currency savings and the
		// destination pager skips RSD savings, matching rsdMode set below.
		setupFromPager(false, true);
		setupToPager(true, false);

		// Listeners are set on the indicators, which take the pagers' page events once
		// setViewPager() has run in fillAccountPager().
		fromIndicator.setOnPageChangeListener(new FromPageChangeListener(this));
		toIndicator.setOnPageChangeListener(new ToPageChangeListener(this));

		typeGroup = (RadioGroup) v.findViewById(R.id.group_type);
		typeGroup.setOnCheckedChangeListener(this);
		rsdMode = true;

		amountEdit = (CoolAmountLabelEdit) v.findViewById(R.id.amount);
		currencySpinner = (Spinner) v.findViewById(R.id.currency);
		currencySpinnerBackground = currencySpinner.getBackground();

		fromArrow = (ImageView) v.findViewById(R.id.from);
		startDatePicker = (DateEditPicker) v.findViewById(R.id.startDate);
		periodSpinner = (Spinner) v.findViewById(R.id.period);
		periodSpinnerBackground = periodSpinner.getBackground();
		toArrow = (ImageView) v.findViewById(R.id.to);
		endDatePicker = (DateEditPicker) v.findViewById(R.id.endDate);
		descriptionEdit = (EditText) v.findViewById(R.id.description);
		cancelButton = (Button) v.findViewById(R.id.cancel);
		confirmButton = (Button) v.findViewById(R.id.confirm);

		fillSpinner(periodSpinner, getResources().getStringArray(R.array.payment_type));
		// Runs after currencySpinner is looked up; with rsdMode true it offers every currency.
		refreshCurrencies(0);
		validator = new Validator(this);
		validator.setValidationListener(this);

		validator.put(amountEdit,
			FieldRules.minValue(getString(R.string.amount), 0.0)
			);
		validator.put(descriptionEdit, 
				FieldRules.required(FormatHelper.formatLabel(getActivity(), R.string.description), true)
				);

		// Default start date is tomorrow by device day; Calendar.add rolls over the month, so
		// picking on the 31st gives the 1st of the next month.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(DatePickerFragment.deviceDay(new Date()));
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		startDatePicker.setDate(calendar.getTime());
		endDatePicker.setMinDate(getMinEndDate());
		endDatePicker.setDefaultDate(getMaxEndDate());

		periodSpinner.setOnItemSelectedListener(this);
		startDatePicker.pickListener = this;
		endDatePicker.setOnClickListener(this);
		fromArrow.setOnClickListener(this);
		toArrow.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// With an exchange order extra the form is pre-filled; an unconfirmed order checks the
		// foreign option, which fires onCheckedChanged() and rebuilds both pagers before their
		// pages are chosen.
		if (getActivity().getIntent().hasExtra("rs.brarilor.EXCHANGE_ORDER")) {
			final ExchangeOrder order = (ExchangeOrder) getActivity().getIntent()
					.getParcelableExtra("rs.brarilor.EXCHANGE_ORDER");
			if (!order.isConfirmed()) {
				typeGroup.check(R.id.radio_foreign);
			}
			fromPager.setCurrentItem(fromAdapter.indexOfTitle(order.getSourceCurrency()));
			toPager.setCurrentItem(toAdapter.indexOfTitle(order.getTargetCurrency()));
			amountEdit.setText(FormatHelper.formatAmount((Number) order.getAmount()));
			// Selected last, because the mode switch and the source page change both call
			// refreshCurrencies(), which replaces the spinner adapter and its selection.
			selectCurrency(order.getReference());
		}
	}

	@Override
	public final void onClick(View v) {
		// The arrow images open the date pickers, the end date is recomputed before its dialog
		// opens, and confirm only starts validation, whose outcome arrives in
		// onValidationSucceeded() or onValidationFailed().
		switch (v.getId()) {
			case R.id.from:
				startDatePicker.performClick();
				break;
			case R.id.to:
				endDatePicker.performClick();
				break;
			case R.id.endDate:
				updateEndDate();
				endDatePicker.showDialog();
				break;
			case R.id.cancel:
				getActivity().finish();
				break;
			case R.id.confirm:
				validator.validate();
				break;
		}
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Only the period spinner has this fragment as listener; the currency spinner has none.
		switch (parent.getId()) {
			case R.id.period:
				setFrequency(periodSpinner.getSelectedItemPosition());
				updateEndDate();
				break;
		}

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Account mode skips foreign-currency savings as source and RSD savings as destination;
		// foreign mode swaps both filters.
		switch (checkedId) {
			case R.id.radio_account:
				setupFromPager(false, true);
				setupToPager(true, false);
				rsdMode = true;
				break;
			case R.id.radio_foreign:
				rsdMode = false;
				setupFromPager(true, false);
				setupToPager(false, true);
				break;
		}
		// Runs after both pagers are rebuilt, so in foreign mode the list comes from the new first
		// source account.
		refreshCurrencies(0);
	}

	/**
	 * Sets up from adapter to current index
	 * 
	 * @param rsd skip RSD savings accounts
	 * @param fcy skip foreign currency savings accounts
	 */
	private void setupFromPager(boolean rsd, boolean fcy) {
		// A new adapter is used because fillAccountPager() only appends tabs.
		fromAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
		// fromAccount is reset to the first tab, dropping any earlier page choice.
		fromAccount = fillAccountPager(fromPager, fromIndicator, fromAdapter, rsd, fcy, true);
	}

	/**
	 * Sets up to adapter to current index.
	 * 
	 * @param rsd skip RSD savings accounts
	 * @param fcy skip foreign currency savings accounts
	 */
	private void setupToPager(boolean rsd, boolean fcy) {
		toAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
		toAccount = fillAccountPager(toPager, toIndicator, toAdapter, rsd, fcy, false);
	}

	/**
	 * Builds one pager's tabs from the session accounts and returns the account on the first tab.
	 * An account is kept when it is not a term deposit, its number is in the session index map,
	 * and its arrangement is not Suspended and has a current, savings demand or overdraft kind.
	 * Tabs are ordered owned current and overdraft accounts, then non-owned ones, then savings;
	 * fromExchange picks the tab label and the is-from flag.
	 */
	private AccountTN fillAccountPager(ViewPager pager, CirclePageIndicator indicator,
			TabPagerAdapter adapter, boolean rsd, boolean fcy, Boolean fromExchange) {

		final UserSession session = UserSession.requireSession();

		final List accs = session.getAccounts();
		final HashMap indexMap = session.getAccountIndexMap();
		final ArrayList arrangements = session.getProfile().getArrangements();

		AccountKind[] allowedKinds = new AccountKind[]{AccountKind.CURRENT_ACCOUNT,
				AccountKind.SAVINGS_DEMAND_ACCOUNT, AccountKind.OVERDRAFT_FACILITY};

		List flist = new ArrayList();
		List slist = new ArrayList();
		List flist1 = new ArrayList();

		if (accs != null) {
			for (AccountTN a : (List<AccountTN>) accs) {
				// Term deposits are dropped by a case-insensitive match on the account kind.
				if (!(a.getKind().equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString()))) {
					// Accounts with no arrangement index are skipped, since the lookup below needs
					// one.
					if(!indexMap.containsKey(a.getAccountNumber())){
						continue;
					}
					// The index map gives this account's position in the profile's arrangement
					// list.
					PartyProfileArrangementInfoTN p = (PartyProfileArrangementInfoTN) arrangements.get((Integer) indexMap.get(a.getAccountNumber()));

					if (p != null && !"Suspended".equalsIgnoreCase(p.getStatus())) {
						if (ArrayUtils.contains(AccountKind.fromValue(p.getKind()), allowedKinds)) {
							// Added before the savings filter, so accounts also holds savings
							// accounts this pager skips.
							accounts.add(a);
							if (AccountKind.SAVINGS_DEMAND_ACCOUNT.toString().equals(p.getKind())) {
								// Savings accounts are filtered by their first balance's currency:
								// rsd drops RSD ones and fcy drops all others, so a EUR savings
								// account is skipped when fcy is true.
								if ((rsd && "RSD".equals(((BalanceTN) a.getBalances().getBalances().get(0)).getCurrency().getCode())) ||
										(fcy && !"RSD".equals(((BalanceTN) a.getBalances().getBalances().get(0)).getCurrency().getCode()))) {
									continue;
								}
							}
							// Any allowed kind that is neither current nor overdraft, which leaves
							// savings demand accounts, goes to the last group.
							if (!(p.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT
									.toString())) && !(p
									.getKind()
									.equalsIgnoreCase(AccountKind.OVERDRAFT_FACILITY
											.toString()))
									) {
								slist.add(a);
							} else {
								// Among current and overdraft accounts, owned ones go first and
								// the rest follow them.
								if(p.getIsOwner()){
									flist.add(a);
								}else{
									flist1.add(a);
								}
							}
						}
					}
				}
			}
		}
		flist.addAll(flist1);
		flist.addAll(slist);

		for (AccountTN a : (List<AccountTN>) flist) {

			final Bundle b = new Bundle();
			b.putParcelable(".ARGUMENT_ACCOUNT", a);
			// Source pagers get the source label and destination pagers the destination label.
			b.putInt(
					".ARGUMENT_WHERE",
					fromExchange ? R.string.account_details_fragment_text_24
							: R.string.payments_account_to);
			b.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", fromExchange);
			// The tab title is the account number with dashes removed.
			adapter.addTab(null, AccountDetailsFragment.class, a.getAccountNumber().replace("-", ""), b);
		}

		// Old page views are cleared before the new adapter is attached.
		pager.removeAllViews();
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);

		// The first tab's account is the default selection, matching page 0 after setAdapter().
		return (AccountTN) adapter.getItem(0).getArguments()
				.getParcelable(".ARGUMENT_ACCOUNT");
	}

	/**
	 * Wraps the items in an ArrayAdapter that uses the plain spinner layout for both the closed
	 * view and the drop-down.
	 */
	private void fillSpinner(Spinner s, String[] items) {
		List spinnerArray = new ArrayList();
		final ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(),
				R.layout.spinner_item, spinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);

		for (int i = 0; i < items.length; i++) {
			spinnerArray.add(items[i]);
		}
		s.setAdapter(spinnerArrayAdapter);
	}

	/**
	 * Refreshes selected currencies.
	 * @param c
	 */
	void refreshCurrencies(int c) {
		// RSD mode offers every currency. Otherwise only the foreign currencies in fromAccount's
		// balances are offered: ledger balance for a deposit, available balance otherwise. The
		// list can be empty, and onValidationSucceeded() rejects that.
		if (rsdMode) {
			currencies = Arrays.asList(AccountHelper.ALL_CURRENCIES);
			final ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(),
					R.layout.spinner_item_bordered, currencies);
			spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
			currencySpinner.setAdapter(spinnerArrayAdapter);
		} else {
			if (accounts != null) {
				BalancesTN balances = null;
				BalanceType type = BalanceType.AVAILABLE_BALANCE;
				// Reads fromAccount, so setupFromPager() must have run before this branch is
				// reached.
				if(fromAccount.getKind().equalsIgnoreCase(AccountKind.DEPOSIT.toString())){
					balances = fromAccount.getBalances();
					type = BalanceType.LEDGER_BALANCE;
				}else{
					balances = fromAccount.getBalances();
				}
				currencies = AccountHelper.getForeignCurrencies(balances, type.toString());
				
				final ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(),
						R.layout.spinner_item_bordered, currencies);
				spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
				currencySpinner.setAdapter(spinnerArrayAdapter);
			}
		}
	}

	/**
	 * Selects currency given.
	 * @param currency
	 */
	private void selectCurrency(String currency) {
		// Case-insensitive match; the first equal code is selected, and with no match the spinner
		// keeps its current selection.
		for (int i = 0; i < currencies.size(); i++) {
			if (((String) currencies.get(i)).equalsIgnoreCase(currency)) {
				currencySpinner.setSelection(i);
				return;
			}
		}
	}

	@Override
	public final int getStepCount() {
		return -1;
	}

	/**
	 * On result from completed order finish with OK result
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result ends the flow; any other result leaves the form open for changes.
		if(resultCode == Activity.RESULT_OK){
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	/*
	 * form validation
	 */
	@Override
	public final void onValidationSucceeded() {
		// Position 0 of the period spinner counts as no period chosen and is rejected with a
		// toast.
		if ((periodSpinner.getSelectedItemPosition()) == 0) {
			Toast.makeText(getActivity(), getString(R.string.responseerror19), Toast.LENGTH_LONG)
					.show();
			return;
		}

		// Both accounts must have equal arrangement aliases as strings; otherwise the message
		// depends on whether the source arrangement is primary.
		if (!TelenorUtils.equalsByString((Object) AccountHelper.getArrangementAlias(fromAccount.getAccountNumber()), 
				(Object) AccountHelper.getArrangementAlias(toAccount.getAccountNumber()))) {
			boolean fromDeposit = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(fromAccount.getAccountNumber()));
			Toast.makeText(getActivity(), fromDeposit ? R.string.responseerror1_deposit : R.string.responseerror1, Toast.LENGTH_LONG)
					.show();
			return;
		}
		
		
		// Two deposits may not share a first-balance currency; a null currency on either side
		// skips this check.
		if (fromAccount.getKind().equalsIgnoreCase(ProductScope.DEPOSIT.toString()) && toAccount.getKind().equalsIgnoreCase(ProductScope.DEPOSIT.toString())) {
			String fromCurrency = AccountHelper.getFirstBalanceCurrency(fromAccount);
			String toCurrency = AccountHelper.getFirstBalanceCurrency(toAccount);
			if (fromCurrency != null && toCurrency != null && fromCurrency.equalsIgnoreCase(toCurrency)) {
			Toast.makeText(getActivity(), R.string.responseerror33, Toast.LENGTH_LONG)
					.show();
			return;
			}
		} else {
			// For any other pair, a destination deposit with a EUR ledger balance requires EUR as
			// the selected currency.
			boolean depositEURCheck = false;
			if (toAccount.getKind().equalsIgnoreCase(ProductScope.DEPOSIT.toString())) {
				for (BalanceTN b : (List<BalanceTN>) toAccount.getBalances().getBalances()) {
					if (b.getKind().equalsIgnoreCase(BalanceType.LEDGER_BALANCE.toString()) && (b.getCurrency().getCode().equalsIgnoreCase("EUR"))) {
						depositEURCheck = true;
						break;
					}
				}
			}
			
			// The size check keeps getSelectedItem() from being read on an empty spinner; that
			// case is reported just below.
			if(depositEURCheck && currencies.size() != 0 && !currencySpinner.getSelectedItem().toString().equalsIgnoreCase("EUR")){
				MessageDialog.show(
						getChildFragmentManager(),
						getString(R.string.alert),
						getString(R.string.responseerror6));
				return;
			}
			
			if(currencies.size() == 0){
				MessageDialog.show(
						getChildFragmentManager(),
						getString(R.string.alert),
						getString(R.string.responseerror34));
				return;
			}
		}
		
		// Recomputed from the current period position just before periodUnit and periodCount are
		// read below.
		setFrequency(periodSpinner.getSelectedItemPosition());
        // The parsed start date also serves as the value, posted and executed dates of the
        // transfer.
        Calendar startDate = FormatHelper.parseBelgradeCalendar(startDatePicker.getText().toString());
        String currency = String.valueOf(currencySpinner.getSelectedItem());

		CustomerOrderCreditTransferTN t = new CustomerOrderCreditTransferTN();
		t.setCreditor(new CreditorTN(null, null, null, null));
		t.setDebtor(new DebtorTN(null, null, null, null));

        // Both sides are identified by arrangement numbers looked up from the account numbers.
        t.setDebtorAccountNumber(AccountHelper.findArrangementByAccountNumber(fromAccount.getAccountNumber()).getArrangementNumber());
        // In RSD mode the creditor gets the chosen currency and the debtor RSD, and foreign mode
        // swaps them; RSD mode with EUR chosen gives debtor RSD and creditor EUR.
        t.setCreditorAccountCurrency(rsdMode ? currency : "RSD");
        t.setCreditorAccountNumber(AccountHelper.findArrangementByAccountNumber(toAccount.getAccountNumber()).getArrangementNumber());
        t.setDebtorAccountCurrency(!rsdMode ? currency : "RSD");
		t.setDebtorReference("");
		t.setCreditorReference("");
		// The amount is passed through BigDecimal into a Double and carries the selected currency
		// code.
		t.setAmount(new CurrencyTN(currency, Double.valueOf(amountEdit.getAmountAsDecimal(BigDecimal.ZERO)
				.doubleValue())));
		t.setValueDate(startDate);
		t.setCreditorReferenceModel("");
		t.setDebtorReferenceModel("");
		t.setPostedDate(startDate);
		t.setExecutedDate(startDate);
		t.setDebit(Boolean.FALSE);
		t.setGeolocation(new GeolocationTN(null, null, null));

		StandingOrder order = new StandingOrder();
		order.setDescription(descriptionEdit.getText().toString());
		order.setReference(UserSession.requireSession().getProfile().getId());
		order.setTransfer(t);
        // Recurrence is carried by notes (period unit) and duration (period count); quantity is 1
        // and interval, day of month and month are 0.
        order.setQuantity(Integer.valueOf(1));
        order.setInterval(Integer.valueOf(0));
        order.setDayOfMonth(Integer.valueOf(0));
        order.setMonth(Integer.valueOf(0));
        order.setNotes(periodUnit);
        order.setDuration(periodCount);
		order.setEndDate(FormatHelper.parseBelgradeCalendar(endDatePicker.getText().toString()));
        order.setStartDate(startDate);
        
        // The result comes back through onActivityResult(requestCode, resultCode, data) above.
        startActivityForResult(new Intent(getActivity(), NewStandingOrderSaveActivity.class).putExtra(
                ".EXTRA_STANDING_ORDER", order), 0);

	}

	@Override
	public final void onValidationFailed(View failedView, Rule error) {
		errorView = failedView;
		final String msg = error.getFailureMessage();

		// Plain EditTexts get focus and a framework error with an icon, CoolAmountLabelEdit shows
		// its own error, and other view types are stored without a visible error.
		if (failedView instanceof EditText) {
			final EditText editText = (EditText) failedView;

			editText.requestFocus();
			editText.setError(msg, TelenorUtils.getDefaultAvatarDrawable(getResources()));
		} else if (failedView instanceof CoolAmountLabelEdit) {
			((CoolAmountLabelEdit) failedView).showError(msg);
		}
	}

	@Override
	public final void onPick(DateEditPicker picker) {
		// Only the start picker has this fragment as pick listener, so a new start date recomputes
		// the end date.
		updateEndDate();
	}

	public final void clearError() {
		// The first matching instanceof branch wins, so EditText and the custom widgets are tested
		// before the general TextView case.
		if (errorView instanceof EditText) {
			((EditText) errorView).setError(null);
		} else if (errorView instanceof CoolAmountLabelEdit) {
			((CoolAmountLabelEdit) errorView).showError(null);
		} else if (errorView instanceof LabelEditText) {
			((LabelEditText) errorView).showError(null);
		} else if (errorView instanceof AutoCompleteTextView) {
			((AutoCompleteTextView) errorView).setError(null);
		} else if (errorView instanceof TextView) {
			((TextView) errorView).setError(null);
		} else if (errorView instanceof CoolAmountEdit) {
			((TextView) errorView).setError(null);
		}
	}
}
